// Stand-in for the app's backend server, which can't be had: a tiny HTTPS server for the tests.
package backend;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.*;

/** HTTPS server on 127.0.0.1:443 that hands each POST to a {@link Store} handler, routed by the path's last segment
 *  (or, for paths containing "/images/" and the like, to a {@link Store.BinaryHandler}). */
public final class Backend {
    static final String KEYSTORE = "stubs/backend.p12", SEED = "stubs/seed.txt";
    static final char[] PASSWORD = "changeit".toCharArray();
    private static Backend current;

    public final Store store;
    private final SSLServerSocket server;
    private final Thread acceptor;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    /** Endpoint name to a status answered instead of the handler's reply (401 makes Volley consult the retry policy). */
    public final Map<String, Integer> refuse = new ConcurrentHashMap<>();
    /** Endpoint name to the number of requests it has received. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private Backend(Store store, SSLServerSocket server) {
        this.store = store;
        this.server = server;
        acceptor = new Thread(this::acceptLoop, "backend-accept");
        acceptor.setDaemon(true);
    }

    /** Loads fresh data from stubs/seed.txt and listens on 127.0.0.1:443 (stopping a previous instance first). */
    public static synchronized Backend start() {
        if (current != null) current.stop();
        try {
            Store store = Store.load(Paths.get(SEED));
            SSLServerSocket s = (SSLServerSocket) sslContext().getServerSocketFactory().createServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
            current = new Backend(store, s);
            current.acceptor.start();
            return current;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /** Closes the listening socket and any open connections. */
    public void stop() {
        synchronized (Backend.class) { if (current == this) current = null; }
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
        try { acceptor.join(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private static SSLContext sslContext() throws Exception {
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD);
            // Asked from SunJSSE explicitly so a test-installed security provider cannot change the server side.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                Thread t = new Thread(() -> serve(s), "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            Request r = Request.read(in, out);
            if (r == null) return;
            hits.merge(r.route(), 1, Integer::sum);
            int status = 200;
            String type = "text/html; charset=utf-8";
            byte[] bytes;
            Store.Handler h = r.path.contains("/Android/") ? store.handlers.get(r.route()) : null;
            Store.BinaryHandler b = null;
            for (Map.Entry<String, Store.BinaryHandler> e : store.binary.entrySet())
                if (r.path.contains("/" + e.getKey() + "/")) b = e.getValue();
            if (refuse.containsKey(r.route())) {
                status = refuse.get(r.route()); type = "text/plain; charset=utf-8"; bytes = "refused".getBytes(StandardCharsets.UTF_8);
            } else if (h == null && b == null) {
                status = 404; type = "text/plain; charset=utf-8"; bytes = "unknown endpoint".getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    synchronized (store) {
                        if (b == null) bytes = h.handle(r).getBytes(StandardCharsets.UTF_8);
                        else { Store.Answer a = b.handle(r); status = a.status; type = a.type; bytes = a.body; }
                    }
                } catch (Exception e) {
                    status = 500; type = "text/plain; charset=utf-8";
                    bytes = (e.getMessage() != null ? e.getMessage() : e.toString()).getBytes(StandardCharsets.UTF_8);
                }
            }
            String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Internal Server Error")
                    + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
            // client went away or TLS failed; nothing to answer
        } finally {
            open.remove(socket);
        }
    }

    /** One parsed HTTP request: query and form fields in params, multipart file parts in files/fileNames. */
    public static final class Request {
        public String method, path;
        public final Map<String, String> headers = new HashMap<>();   // names lower-cased
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        /** The value of a query/form field, or "" when missing. */
        public String param(String name) { return params.getOrDefault(name, ""); }

        /** The path's last segment, e.g. "//Android/otp_to_login" gives "otp_to_login". */
        public String route() { return path.substring(path.lastIndexOf('/') + 1); }

        static Request read(InputStream in, OutputStream out) throws IOException {
            String line = readLine(in);
            if (line == null || line.isEmpty()) return null;
            String[] parts = line.split(" ");
            if (parts.length < 2) return null;
            Request r = new Request();
            r.method = parts[0];
            String target = parts[1];
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) parseForm(target.substring(q + 1), r.params);
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int c = line.indexOf(':');
                if (c > 0) r.headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(r.headers.getOrDefault("transfer-encoding", ""))) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                while (true) {
                    String size = readLine(in);
                    if (size == null) break;
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) { while ((line = readLine(in)) != null && !line.isEmpty()) { } break; }
                    buf.write(in.readNBytes(n));
                    readLine(in);
                }
                body = buf.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(r.headers.getOrDefault("content-length", "0")));
            }
            String type = r.headers.getOrDefault("content-type", "");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) r.parseMultipart(body, type);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            return r;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && b != '\n') if (b != '\r') buf.write(b);
            return b == -1 && buf.size() == 0 ? null : buf.toString(StandardCharsets.ISO_8859_1);
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int e = pair.indexOf('=');
                String k = e < 0 ? pair : pair.substring(0, e), v = e < 0 ? "" : pair.substring(e + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String type) {
            String boundary = headerParam(type, "boundary");
            if (boundary == null) return;
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] data = new byte[body.length + 2];               // leading CRLF so the first delimiter looks like the rest
            data[0] = '\r'; data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            int pos = indexOf(data, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;   // closing delimiter
                int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(data, delim, start);
                if (headEnd < 0 || next < 0 || headEnd > next) break;
                String disposition = "";
                for (String h : new String(data, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n"))
                    if (h.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) disposition = h;
                String name = headerParam(disposition, "name"), fileName = headerParam(disposition, "filename");
                byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
                if (name != null) {
                    if (fileName != null) { files.put(name, content); fileNames.put(name, fileName); }
                    else params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        /** A "key=value" or key="value" parameter of a header value, or null. */
        private static String headerParam(String header, String key) {
            for (String p : header.split(";")) {
                p = p.trim();
                if (p.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                    String v = p.substring(key.length() + 1).trim();
                    return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
