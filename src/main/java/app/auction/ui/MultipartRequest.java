/*
 * Builds a multipart/form-data body by hand for a Volley request. getBody writes one text part for
 * each entry of getParams(), then one file part for each DataPart from getByteData(), then the
 * closing boundary. Subclasses supply the fields and files by overriding those two methods. The
 * raw NetworkResponse goes to the listener unparsed, so the caller reads the status and bytes
 * itself.
 */
package app.auction.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts getParams() and getByteData() as multipart/form-data and hands the raw answer to the
 * listener.
 */
public class MultipartRequest extends Request<NetworkResponse> {

    private final Response.Listener<NetworkResponse> listener;
    /**
     * Fixed once per request, so getBodyContentType and every delimiter written by getBody use the
     * same string.
     */
    private final String boundary = "miljulkar-" + System.currentTimeMillis();

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The files to send, by form field name. */
    public Map<String, DataPart> getByteData() throws AuthFailureError {
        // The default supplies no files, so only the text fields are sent unless a subclass
        // overrides this.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Each entry becomes a part such as --boundary, the line Content-Disposition:
            // form-data; name="user_id", a blank line, then 7, each line ended by CRLF.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> part : data.entrySet()) {
                    // File parts carry a filename and a Content-Type taken from the DataPart, then
                    // a blank line before the raw bytes.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                            + "\"; filename=\"" + part.getValue().fileName + "\"\r\nContent-Type: "
                            + part.getValue().type + "\r\n\r\n");
                    // Bytes are written as they are, with no encoding, and the CRLF after them
                    // ends the part before the next delimiter.
                    body.write(part.getValue().content);
                    write(body, "\r\n");
                }
            }
            // The trailing "--" after the boundary marks the last part; servers reading multipart
            // stop there.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Passes the whole response through as the result and keeps whatever caching the response
        // headers allow.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the form. */
    public static class DataPart {
        public String fileName;
        public byte[] content;
        /**
         * Used when the caller does not set a more specific type for the file.
         */
        public String type = "application/octet-stream";

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }
}
