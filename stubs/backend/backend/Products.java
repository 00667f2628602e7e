// Part of the stand-in for the app's backend server: the MOQ and RFQ product endpoints and the pictures (uploads, placeholders).
package backend;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.*;
import backend.Store.*;

/** Product information, other information, bidding list, booking/participation and price bids, as the app parses them. */
final class Products {
    static final String IMAGES = "https://backend.example//Android/images/", SHARE = "https://marketplace.example/product/";
    private static final String SEP = Store.SEP;
    private final Store s;

    private Products(Store s) { this.s = s; }

    static void register(Store s) {
        Products p = new Products(s);
        s.handlers.put("moq_rfq_product_information", p::information);
        s.handlers.put("moq_rfq_other_information", p::otherInformation);
        s.handlers.put("moq_rfq_bidding_information", p::biddingInformation);
        s.handlers.put("moq_rfq_product_submit", p::submit);
        s.handlers.put("rfq_price_product_submit", p::priceSubmit);
        s.binary.put("images", p::image);
    }

    /** [{image_link_product, share_project, product_details: "[{...}]", product_images: "[{image}, ...]"}]; "[]" for an unknown p_id. */
    private String information(Backend.Request r) {
        Product p = s.products.get(r.param("p_id"));
        if (p == null) return "[]";
        long now = System.currentTimeMillis();
        Booking last = null;                     // MOQ: the newest booking; RFQ: the newest price bid
        for (Booking b : s.bookings(p.id)) if (!p.rfq() || !b.price.isEmpty()) { last = b; break; }
        String booked = String.valueOf(s.booked(p.id));
        String details = obj("p_id", p.id, "moq_rfq", p.moqRfq, "prefix", p.prefix, "counter", p.counter, "title", p.title,
                "c_id", p.categoryId, "unit", p.unit, "actual_qty", String.valueOf(p.totalQty), "join_quantity", booked, "total_qty", booked,
                "quantity", last == null ? "null" : String.valueOf(last.quantity),
                "user_price", last == null || last.price.isEmpty() ? "null" : last.price,
                "username", last == null ? "null" : last.userName,
                "base_price", p.basePrice, "mrp", p.mrp, "dealer_price", p.dealerPrice,
                "start_time", Store.date(p.open(now) ? now : p.start), "end_time", Store.date(p.end),
                "vender_bid_start_time", p.rfq() ? Store.date(p.round1End) : "", "vender_bid_end_time", p.rfq() ? Store.date(p.round2End) : "",
                "stop_bidding", p.stopBidding(now), "approve", p.approve,
                "buyer_seller", p.ownerId.equals(r.param("user_id")) ? "1" : "0", "main_image", p.mainImage);
        List<String> images = new ArrayList<>();
        for (String i : p.images) images.add(obj("image", i));
        return "[" + obj("image_link_product", IMAGES, "share_project", SHARE + p.id,
                "product_details", "[" + details + "]", "product_images", "[" + String.join(",", images) + "]") + "]";
    }

    /** [{other_information: "[{prefix, counter, base_price, mrp, shipping_fees, warranty, brand_name, return_p, address, cat_name, description, freebie, delivery_information}]"}]. */
    private String otherInformation(Backend.Request r) {
        Product p = s.products.get(r.param("p_id"));
        if (p == null) return "[]";
        Category c = s.categories.get(p.categoryId);
        String info = obj("p_id", p.id, "prefix", p.prefix, "counter", p.counter, "title", p.title, "base_price", p.basePrice,
                "mrp", p.mrp, "dealer_price", p.dealerPrice, "shipping_fees", p.shippingFees, "warranty", p.warranty,
                "brand_name", p.brand, "return_p", p.returnDays + " Days", "address", p.city, "cat_name", c == null ? "" : c.name,
                "description", p.description, "freebie", p.freebie, "delivery_information", p.deliveryInformation);
        return "[" + obj("other_information", "[" + info + "]") + "]";
    }

    /** [{bidding_information: "[{bh_id, username, entry_date, quantity, price, moq_rfq, stop_bidding}, ...]"}], newest first. */
    private String biddingInformation(Backend.Request r) {
        Product p = s.products.get(r.param("p_id"));
        if (p == null) return "[]";
        List<String> rows = new ArrayList<>();
        for (Booking b : s.bookings(p.id))
            rows.add(obj("bh_id", b.id, "username", b.userName, "entry_date", Store.date(b.time), "quantity", String.valueOf(b.quantity),
                    "price", b.price.isEmpty() ? "null" : b.price, "moq_rfq", p.moqRfq, "stop_bidding", b.stopBidding));
        return "[" + obj("bidding_information", "[" + String.join(",", rows) + "]") + "]";
    }

    /** MOQ booking (moq_rfq 0, flag 1) or RFQ participation (moq_rfq 1, flag 2): "0~@~message" or "1~@~reason". */
    private String submit(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        Product p = s.products.get(r.param("p_id"));
        if (u == null) return "1" + SEP + "User not found";
        if (p == null) return "1" + SEP + "Product not found";
        if (!r.param("moq_rfq").equals(p.moqRfq) || !r.param("flag").equals(p.rfq() ? "2" : "1")) return "1" + SEP + "Invalid request";
        long now = System.currentTimeMillis();
        if (!"1".equals(p.approve)) return "1" + SEP + "This product is not approved yet";
        if (!p.stopBidding(now).equals("0")) return "1" + SEP + (p.rfq() ? "Participation is closed for this product" : "Booking is closed for this product");
        int qty = positive(r.param("quantity"));
        if (qty <= 0) return "1" + SEP + "Enter a valid quantity";
        int left = s.remaining(p.id);
        if (qty > left) return "1" + SEP + (left <= 0 ? "This product is fully booked" : "Only " + left + " " + p.unit + " left");
        Booking b = s.addBooking(p.id, u, r.param("username"), qty, "", "0", now);
        b.longitude = r.param("longitude"); b.latitude = r.param("latitude");
        String what = qty + " " + p.unit + " on " + code(p);
        s.notify(u.id, p.rfq() ? "Participation recorded" : "Booking placed",
                (p.rfq() ? "You have joined with " : "Your booking of ") + what + (p.rfq() ? "" : " is placed"), p);
        if (!p.ownerId.equals(u.id))
            s.notify(p.ownerId, p.rfq() ? "New participation" : "New booking", b.userName + (p.rfq() ? " joined with " : " booked ") + what, p);
        return "0" + SEP + (p.rfq() ? "You have joined with " : "Your booking of ") + qty + " " + p.unit + (p.rfq() ? "" : " is placed");
    }

    /** RFQ price bid (flag 3, the price in param quantity) in the price round by a participant. */
    private String priceSubmit(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        Product p = s.products.get(r.param("p_id"));
        if (u == null) return "1" + SEP + "User not found";
        if (p == null) return "1" + SEP + "Product not found";
        if (!p.rfq() || !r.param("moq_rfq").equals("1") || !r.param("flag").equals("3")) return "1" + SEP + "Invalid request";
        long now = System.currentTimeMillis();
        if (!"1".equals(p.approve)) return "1" + SEP + "This product is not approved yet";
        if (!p.stopBidding(now).equals("2")) return "1" + SEP + "Price bidding is not open for this product";
        int price = positive(r.param("quantity"));
        if (price <= 0) return "1" + SEP + "Enter a valid price";
        int joined = 0;
        for (Booking b : s.bookings(p.id)) if (b.userId.equals(u.id) && b.stopBidding.equals("0")) joined += b.quantity;
        if (joined == 0) return "1" + SEP + "Only participants can bid a price";
        Booking b = s.addBooking(p.id, u, r.param("username"), joined, String.valueOf(price), "2", now);
        b.longitude = r.param("longitude"); b.latitude = r.param("latitude");
        s.notify(u.id, "Price bid placed", "Your price of \u20b9 " + price + " per " + p.unit + " on " + code(p) + " is placed", p);
        if (!p.ownerId.equals(u.id))
            s.notify(p.ownerId, "New price bid", b.userName + " bid \u20b9 " + price + " per " + p.unit + " on " + code(p), p);
        return "0" + SEP + "Your price of \u20b9 " + price + " is placed";
    }

    /** "MOQ101 Basmati Rice, 25 kg bag": the product's code and title, as notifications name it. */
    static String code(Product p) { return p.prefix + p.counter + " " + p.title; }

    /** A stored upload as sent, with its content type; no file name ("" or the app's "null") is 404; any other name gets
     *  the generated placeholder. */
    private Answer image(Backend.Request r) throws IOException {
        String name = r.route();
        if (name.isEmpty() || name.equals("null")) return new Answer(404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
        byte[] b = s.uploads.get(name);
        return b != null ? new Answer(Store.contentType(b, name), b) : picture(r);
    }

    /** A whole number above 0, else -1 (the app itself only sends Integer.parseInt-able text). */
    private static int positive(String text) {
        try { int n = Integer.parseInt(text.trim()); return n > 0 ? n : -1; } catch (NumberFormatException e) { return -1; }
    }

    /** A JSON object of string values from alternating keys and values. */
    static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i > 0 ? "," : "").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        return b.append('}').toString();
    }

    static String quote(String v) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** A 64x64 PNG in one colour derived from the file name. */
    static Answer picture(Backend.Request r) throws IOException {
        int rgb = r.route().hashCode(), size = 64;
        byte[] row = new byte[1 + size * 3];       // filter byte 0, then RGB pixels
        for (int x = 0; x < size; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) { for (int y = 0; y < size; y++) z.write(row); }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(head);
        d.writeInt(size); d.writeInt(size); d.write(new byte[] {8, 2, 0, 0, 0});   // width, height, 8-bit RGB
        chunk(png, "IHDR", head.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Answer("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        out.writeInt(data.length); out.write(t); out.write(data); out.writeInt((int) crc.getValue());
    }
}
