// Stand-in for the app's backend server, which can't be had: its data and endpoint logic.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/** The stand-in's data (loaded from stubs/seed.txt) and one handler per endpoint name. */
public final class Store {
    /** An endpoint: gets the request, returns the text/html body. */
    public interface Handler { String handle(Backend.Request r) throws Exception; }

    /** An endpoint that answers with bytes of its own content type, e.g. a picture. */
    public interface BinaryHandler { Answer handle(Backend.Request r) throws Exception; }

    public static final class Answer {
        public final int status;
        public final String type;
        public final byte[] body;
        public Answer(String type, byte[] body) { this(200, type, body); }
        public Answer(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    public static final class User {
        public String id, mobile, firstName = "", middleName = "", lastName = "";
        public String documentVerify = "0", userNotification = "1", userCounter, otp = "", token = "", email = "";
        /** The profile photo's file name under /images/, "" when there is none. */
        public String profileImage = "";
        /** A deactivated account: the dashboard answers active_profile "d", which logs the app out. */
        public boolean deactivated;

        /** "First Middle Last" without empty parts; "" when not registered. */
        public String name() { return String.join(" ", firstName, middleName, lastName).trim().replaceAll("\\s+", " "); }
    }

    public static final class Category { public String id, name, image; }

    /** A choice of the create-listing form: a sub-category or brand (with its category id), a unit, delivery or payment type. */
    public static final class Choice { public String id, categoryId = "", name; }

    /** A user's seller/buyer (KYC) details; "" is not set. buySell "0" buyer, "1" seller. Images are file names under /images/. */
    public static final class Seller {
        public String userId, buySell = "0", aadhaar = "", pan = "", gst = "", address = "", houseNo = "", pincode = "", city = "",
                state = "", country = "", placeId = "", aboutMe = "", addressImage = "", gstImage = "", latitude = "", longitude = "";
    }

    /** An entry of a user's notification list; productId "0" for a general one. image is a file name under /images/. */
    public static final class Notification {
        public String id, userId, title, message, productId = "0", image = GENERAL_IMAGE, includeImage = "0", moqRfq = "0";
        public long time;
    }

    /** A dashboard slider picture that opens a category. */
    public static final class Banner { public String id, image, categoryId; }

    /** A MOQ (moqRfq "0") or RFQ ("1") listing. Times are epoch millis; round1End/round2End are 0 for MOQ;
     *  created is when it was listed (the "entry_date" of the owner's list). */
    public static final class Product {
        public String id, moqRfq, prefix, counter, title, categoryId, ownerId, unit, basePrice, mrp, dealerPrice;
        public String round = "", approve, warranty, returnDays, city, brand, shippingFees, mainImage, description, freebie, deliveryInformation;
        /** Set by the create-listing forms: sub-category, delivery and payment type names; the place picked and the device position. */
        public String subCategory = "", deliveryType = "", paymentType = "", placeId = "", locality = "", state = "", country = "",
                latitude = "", longitude = "";
        public int totalQty;
        public long start, end, round1End, round2End, created;
        public final List<String> images = new ArrayList<>();

        public boolean rfq() { return "1".equals(moqRfq); }

        /** The app's stop_bidding: the stored round if set, else from the times. MOQ: "0" open, "1" closed.
         *  RFQ: "0" participation (until end), "1" waiting (until round1End), "2" price round (until round2End), "3" closed. */
        public String stopBidding(long now) {
            if (!round.isEmpty()) return round;
            if (!rfq()) return now < end ? "0" : "1";
            return now < end ? "0" : now < round1End ? "1" : now < round2End ? "2" : "3";
        }

        /** Approved and in a running round, so the app should count down from now. */
        public boolean open(long now) {
            String s = stopBidding(now);
            return "1".equals(approve) && (rfq() ? s.equals("0") || s.equals("1") || s.equals("2") : s.equals("0"));
        }
    }

    /** A MOQ booking or RFQ participation (stopBidding "0"), or an RFQ price bid ("2", with the participant's quantity). */
    public static final class Booking {
        public String id, productId, userId, userName, userCounter, price = "", stopBidding = "0", longitude = "", latitude = "";
        public int quantity;
        public long time;
    }

    static final String SEP = "~@~", GENERAL_IMAGE = "notice.png";

    /** Endpoint name (last path segment) to handler; add more with handlers.put("name", r -> ...). */
    public final Map<String, Handler> handlers = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();        // by id
    public final Map<String, String> blocked = new LinkedHashMap<>();    // mobile -> refusal message
    /** Path part to binary handler: "images" serves every path containing "/images/". */
    public final Map<String, BinaryHandler> binary = new HashMap<>();
    public final Map<String, Category> categories = new LinkedHashMap<>(); // by id
    public final Map<String, Product> products = new LinkedHashMap<>();    // by id
    public final List<Booking> bookings = new ArrayList<>();               // in the order made
    public final List<Banner> banners = new ArrayList<>();                 // dashboard slider, in seed order
    public final Map<String, Seller> sellers = new LinkedHashMap<>();      // by user id
    /** The create-listing form's choices, by id. */
    public final Map<String, Choice> subCategories = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), units = new LinkedHashMap<>(),
            deliveryTypes = new LinkedHashMap<>(), paymentTypes = new LinkedHashMap<>();
    public final List<Notification> notifications = new ArrayList<>();    // in the order made
    /** Uploaded files (profile photos, documents, listing pictures) by file name, served under /images/. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public String terms = "", policy = "";
    /** The about screen: text, terms url, privacy url, website url, support url, contact e-mail. */
    public String[] about = {"", "", "", "", "", ""};
    /** The app's latest version code (dashboard current_version is "0" below it) and where to get it. */
    public int latestVersion = 1;
    public String appLink = "https://marketplace.example/app";
    private final Random random = new SecureRandom();

    Store() {
        handlers.put("login", this::login);
        handlers.put("otp_to_login", this::otpToLogin);
        handlers.put("Register_update_profile", this::registerUpdateProfile);
        handlers.put("terms", r -> terms);
        Products.register(this);
        Lists.register(this);
        Accounts.register(this);
        Listings.register(this);
        Notifications.register(this);
    }

    /** Seed lines, '|'-separated, '#' comments:  user|id|mobile|first|middle|last|document_verify|user_notification|user_counter
     *  [|email|deactivated "1"|profile_image], blocked|mobile|message,  terms|one line of the terms HTML (lines are joined with
     *  newlines), policy|the same for the policy, about|..., app|latest_version|app_link, category|..., subcategory|..., brand|...,
     *  unit|..., delivery|..., payment|..., banner|..., product|..., booking|..., seller|..., notification|... as described in
     *  stubs/seed.txt. Times there are minutes from now. */
    static Store load(Path seed) throws IOException {
        Store s = new Store();
        StringBuilder terms = new StringBuilder(), policy = new StringBuilder();
        long now = System.currentTimeMillis();
        List<String[]> bookingLines = new ArrayList<>(), notificationLines = new ArrayList<>();
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user": {
                    User u = new User();
                    u.id = f[1]; u.mobile = f[2]; u.firstName = f[3]; u.middleName = f[4]; u.lastName = f[5];
                    u.documentVerify = f[6]; u.userNotification = f[7]; u.userCounter = f[8];
                    u.email = f.length > 9 ? f[9] : ""; u.deactivated = f.length > 10 && f[10].equals("1");
                    u.profileImage = f.length > 11 ? f[11] : "";
                    s.users.put(u.id, u);
                    break;
                }
                case "blocked": s.blocked.put(f[1], line.split("\\|", 3)[2]); break;
                case "app": s.latestVersion = Integer.parseInt(f[1].trim()); s.appLink = f[2]; break;
                case "banner": {
                    Banner b = new Banner();
                    b.id = f[1]; b.image = f[2]; b.categoryId = f[3];
                    s.banners.add(b);
                    break;
                }
                case "terms": terms.append(terms.length() > 0 ? "\n" : "").append(line.substring("terms|".length())); break;
                case "policy": policy.append(policy.length() > 0 ? "\n" : "").append(line.substring("policy|".length())); break;
                case "about": {
                    String[] a = line.split("\\|", 7);
                    if (a.length != 7) throw new IOException("about line needs 7 fields: " + line);
                    s.about = Arrays.copyOfRange(a, 1, 7);
                    break;
                }
                case "subcategory": s.choice(s.subCategories, f[1], f[2], f[3]); break;
                case "brand": s.choice(s.brands, f[1], f[2], f[3]); break;
                case "unit": s.choice(s.units, f[1], "", f[2]); break;
                case "delivery": s.choice(s.deliveryTypes, f[1], "", f[2]); break;
                case "payment": s.choice(s.paymentTypes, f[1], "", f[2]); break;
                case "seller": {
                    Seller d = new Seller();
                    d.userId = f[1]; d.buySell = f[2]; d.aadhaar = f[3]; d.pan = f[4]; d.gst = f[5]; d.address = f[6]; d.houseNo = f[7];
                    d.pincode = f[8]; d.city = f[9]; d.state = f[10]; d.country = f[11]; d.placeId = f[12]; d.aboutMe = f[13];
                    d.addressImage = f[14]; d.gstImage = f[15]; d.latitude = f[16]; d.longitude = f[17];
                    s.sellers.put(d.userId, d);
                    break;
                }
                case "notification": notificationLines.add(line.split("\\|", 8)); break;   // the message may hold '|'
                case "category": {
                    Category c = new Category();
                    c.id = f[1]; c.name = f[2]; c.image = f[3];
                    s.categories.put(c.id, c);
                    break;
                }
                case "product": {
                    if (f.length != 29) throw new IOException("product line needs 29 fields: " + line);
                    Product p = new Product();
                    p.id = f[1]; p.moqRfq = f[2]; p.prefix = f[3]; p.counter = f[4]; p.title = f[5]; p.categoryId = f[6];
                    p.ownerId = f[7]; p.unit = f[8]; p.totalQty = Integer.parseInt(f[9]);
                    p.basePrice = f[10]; p.mrp = f[11]; p.dealerPrice = f[12];
                    p.start = at(now, f[13]); p.end = at(now, f[14]); p.round1End = at(now, f[15]); p.round2End = at(now, f[16]);
                    p.round = f[17]; p.approve = f[18]; p.warranty = f[19]; p.returnDays = f[20]; p.city = f[21]; p.brand = f[22];
                    p.shippingFees = f[23]; p.mainImage = f[24];
                    for (String i : f[25].split(",")) if (!i.isBlank()) p.images.add(i.trim());
                    p.description = f[26]; p.freebie = f[27]; p.deliveryInformation = f[28];
                    p.created = Math.min(p.start, now);
                    s.products.put(p.id, p);
                    break;
                }
                case "booking": bookingLines.add(f); break;    // after the loop, once all users are known
                default: throw new IOException("bad seed line: " + line);
            }
        }
        for (String[] f : bookingLines) {   // booking|bh_id|p_id|user_id|minutes|quantity|price|stop_bidding|longitude|latitude
            User u = s.users.get(f[3]);
            if (u == null || !s.products.containsKey(f[2])) throw new IOException("booking for unknown user or product: " + f[1]);
            Booking b = s.addBooking(f[2], u, u.userCounter, Integer.parseInt(f[5]), f[6], f[7], at(now, f[4]));
            b.id = f[1]; b.longitude = f[8]; b.latitude = f[9];
        }
        for (String[] f : notificationLines) {   // notification|user_id|minutes|p_id|image|include_image|title|message
            Product p = s.products.get(f[3]);
            if (!s.users.containsKey(f[1]) || p == null && !f[3].equals("0")) throw new IOException("notification for unknown user or product");
            Notification n = s.notify(f[1], f[6], f[7], p);
            n.time = at(now, f[2]);
            if (!f[4].isEmpty()) n.image = f[4];
            n.includeImage = f[5];
        }
        s.terms = terms.toString();
        s.policy = policy.toString();
        return s;
    }

    private void choice(Map<String, Choice> into, String id, String categoryId, String name) {
        Choice c = new Choice();
        c.id = id; c.categoryId = categoryId; c.name = name;
        into.put(id, c);
    }

    /** now plus a seed field's minutes; an empty field (a MOQ product's round ends) gives 0. */
    private static long at(long now, String minutes) {
        return minutes.isBlank() ? 0 : now + Long.parseLong(minutes.trim()) * 60_000L;
    }

    /** Records a booking, participation or price bid (user name from the profile, else the counter) with a new id. */
    Booking addBooking(String productId, User u, String counter, int quantity, String price, String stopBidding, long time) {
        Booking b = new Booking();
        b.id = String.valueOf(bookings.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        b.productId = productId; b.userId = u.id; b.userCounter = counter;
        b.userName = u.name().isEmpty() ? counter : u.name();
        b.quantity = quantity; b.price = price; b.stopBidding = stopBidding; b.time = time;
        bookings.add(b);
        return b;
    }

    /** Adds a notification to the user's list, now; a null product makes a general one (p_id "0", a notice picture). */
    public Notification notify(String userId, String title, String message, Product p) {
        Notification n = new Notification();
        n.id = String.valueOf(notifications.size() + 1);
        n.userId = userId; n.title = title; n.message = message; n.time = System.currentTimeMillis();
        if (p != null) { n.productId = p.id; n.image = p.mainImage; n.moqRfq = p.moqRfq; }
        notifications.add(n);
        return n;
    }

    /** Keeps an uploaded file under a new name, "prefix_N.ext" (N counts all uploads, ext from the bytes), and returns the name. */
    String storeUpload(String prefix, byte[] bytes, String sentName) {
        String type = contentType(bytes, sentName);
        String ext = type.startsWith("image/") ? "." + type.substring(6).replace("jpeg", "jpg") : ".bin";
        String name = prefix + "_" + (uploads.size() + 1) + ext;
        uploads.put(name, bytes);
        return name;
    }

    /** The content type of an uploaded file from its first bytes (the app sends JPEG named "image_name.png"), else from the name. */
    static String contentType(byte[] b, String name) {
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** The app's date format, "dd.MM.yyyy, HH:mm", in GMT+05:30 (the zone the app parses its countdowns in). */
    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        return f.format(new Date(millis));
    }

    // ---- accessors for tests ----

    public synchronized User user(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The code the server texts to the phone; its replies to the app don't carry it. */
    public synchronized String otpFor(String mobile) { User u = user(mobile); return u == null ? null : u.otp; }

    public synchronized String tokenFor(String mobile) { User u = user(mobile); return u == null ? null : u.token; }

    public synchronized Product product(String id) { return products.get(id); }

    public synchronized User userById(String id) { return users.get(id); }

    public synchronized Booking booking(String bhId) {
        for (Booking b : bookings) if (b.id.equals(bhId)) return b;
        return null;
    }

    /** Approved products of that kind ("0" MOQ, "1" RFQ) in a running round, in id (seed) order. */
    public synchronized List<Product> current(String moqRfq) {
        long now = System.currentTimeMillis();
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) if (p.moqRfq.equals(moqRfq) && p.open(now)) list.add(p);
        return list;
    }

    /** The user's bookings, participations and price bids on any product, newest first. */
    public synchronized List<Booking> bookingsOf(String userId) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings) if (b.userId.equals(userId)) list.add(0, b);
        list.sort(Comparator.comparingLong((Booking b) -> b.time).reversed());
        return list;
    }

    /** The listings of that kind the user owns, approved or not, newest listed first. */
    public synchronized List<Product> listingsOf(String userId, String moqRfq) {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) if (p.ownerId.equals(userId) && p.moqRfq.equals(moqRfq)) list.add(0, p);
        list.sort(Comparator.comparingLong((Product p) -> p.created).reversed());
        return list;
    }

    /** The product's bookings, participations and price bids, newest first. */
    public synchronized List<Booking> bookings(String productId) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings) if (b.productId.equals(productId)) list.add(0, b);
        list.sort(Comparator.comparingLong((Booking b) -> b.time).reversed());   // stable: the later made first on ties
        return list;
    }

    /** The newest listed product with exactly that title, or null. */
    public synchronized Product productByTitle(String title) {
        Product found = null;
        for (Product p : products.values()) if (p.title.equals(title) && (found == null || p.created >= found.created)) found = p;
        return found;
    }

    /** The user's seller/buyer details, or null when never saved. */
    public synchronized Seller seller(String userId) { return sellers.get(userId); }

    /** An uploaded file's bytes by its name under /images/, or null. */
    public synchronized byte[] upload(String name) { return uploads.get(name); }

    /** The user's notifications, newest first (the later made first on ties). */
    public synchronized List<Notification> notifications(String userId) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) if (n.userId.equals(userId)) list.add(0, n);
        list.sort(Comparator.comparingLong((Notification n) -> n.time).reversed());
        return list;
    }

    /** Quantity booked (MOQ) or joined by participations (RFQ). */
    public synchronized int booked(String productId) {
        int sum = 0;
        for (Booking b : bookings) if (b.productId.equals(productId) && b.stopBidding.equals("0")) sum += b.quantity;
        return sum;
    }

    /** Total quantity minus booked; 0 for an unknown product. */
    public synchronized int remaining(String productId) {
        Product p = products.get(productId);
        return p == null ? 0 : p.totalQty - booked(productId);
    }

    // ---- endpoints ----

    private String login(Backend.Request r) {
        String contact = r.param("contact");
        if (blocked.containsKey(contact)) return "1" + SEP + blocked.get(contact);
        if (!contact.matches("\\d{10}")) return "1" + SEP + "Enter a valid mobile number";
        User u = user(contact);
        if (u == null) {
            u = new User();
            int id = users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
            u.id = String.valueOf(id);
            u.mobile = contact;
            u.userCounter = String.valueOf(1000 + id);
            users.put(u.id, u);
        }
        u.token = r.param("token");
        u.otp = newOtp(u.otp);
        return "0" + SEP + u.id;
    }

    private String otpToLogin(Backend.Request r) {
        User u = users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        if (!r.param("token").isEmpty()) u.token = r.param("token");
        switch (r.param("flag")) {
            case "1": return r.param("otp_user").equals(u.otp) ? profile(u) : "1" + SEP + "Invalid OTP";
            case "2": u.otp = newOtp(u.otp); return "0" + SEP + u.id;
            default: return "1" + SEP + "Invalid request";
        }
    }

    private String registerUpdateProfile(Backend.Request r) {
        User u = users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        String first = r.param("first_name").trim(), last = r.param("last_name").trim();
        if (first.length() < 3 || last.length() < 3) return "1" + SEP + "Enter your full name";
        u.firstName = first; u.middleName = r.param("middle_name").trim(); u.lastName = last;
        return profile(u);
    }

    /** The verified-user answer; a user without a first name gets "0" and empty middle/last names. */
    private static String profile(User u) {
        boolean named = !u.firstName.isEmpty();
        return String.join(SEP, "0", u.id, named ? u.firstName : "0", named ? u.middleName : "", named ? u.lastName : "",
                u.documentVerify, u.userNotification, u.userCounter);
    }

    private String newOtp(String previous) {
        String otp;
        do otp = String.valueOf(1000 + random.nextInt(9000)); while (otp.equals(previous));
        return otp;
    }
}
