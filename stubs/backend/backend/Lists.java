// Part of the stand-in for the app's backend server: the product lists (category, view-all, dashboard, home) and the user's histories.
package backend;

import static backend.Products.obj;

import java.util.*;
import java.util.regex.Pattern;
import backend.Store.*;

/** Lists as the app parses them: always a one-element outer array (an empty one leaves the app's shimmer running)
 *  whose nested lists are JSON arrays held as strings, "[]" when empty. */
final class Lists {
    private static final String SEP = Store.SEP, IMAGES = Products.IMAGES;
    /** The profile screen's e-mail check (ProfileSaveClickListener). */
    static final Pattern EMAIL = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    private final Store s;

    private Lists(Store s) { this.s = s; }

    static void register(Store s) {
        Lists l = new Lists(s);
        s.handlers.put("category_data", l::category);
        s.handlers.put("view_all_product", l::viewAll);
        s.handlers.put("dashboard_data", l::dashboard);
        s.handlers.put("moq_rfq_data", l::home);
        s.handlers.put("moq_rfq_history", l::history);
        s.handlers.put("cancel_moq_rfq", l::cancel);
        s.handlers.put("moq_rfq_create", l::listings);
        s.handlers.put("cancel_moq_rfq_create", l::withdraw);
    }

    /** [{image_link_product, current_moq: "[item, ...]"}]: the category c_id's current products of kind flag ("0" MOQ, "1" RFQ). */
    private String category(Backend.Request r) {
        List<Product> list = new ArrayList<>();
        for (Product p : s.current(r.param("flag"))) if (p.categoryId.equals(r.param("c_id"))) list.add(p);
        return "[" + obj("image_link_product", IMAGES, "current_moq", items(list, "join_quantity")) + "]";
    }

    /** [{image_link_product, current_moq: "[item, ...]"}]: every current product of kind moq_rfq. */
    private String viewAll(Backend.Request r) {
        return "[" + obj("image_link_product", IMAGES, "current_moq", items(s.current(r.param("moq_rfq")), "join_quantity")) + "]";
    }

    /** [{image_link_product, current_moq_rfq: "[item, ...]"}] with the booked quantity under "quantity". */
    private String home(Backend.Request r) {
        return "[" + obj("image_link_product", IMAGES, "current_moq_rfq", items(s.current(r.param("moq_rfq")), "quantity")) + "]";
    }

    /** [{image_link_cate, image_link_slider, image_link_product, verify_profile, current_version, active_profile, app_link,
     *  category, slider, current_moq, current_rfq (participation round), current_rfq_live (waiting and price rounds)}]. */
    private String dashboard(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        long now = System.currentTimeMillis();
        List<Product> open = new ArrayList<>(), live = new ArrayList<>();
        for (Product p : s.current("1")) (p.stopBidding(now).equals("0") ? open : live).add(p);
        List<String> categories = new ArrayList<>(), slider = new ArrayList<>();
        for (Category c : s.categories.values()) categories.add(obj("c_id", c.id, "cat_name", c.name, "image", c.image));
        for (Banner b : s.banners) {
            Category c = s.categories.get(b.categoryId);
            slider.add(obj("image", b.image, "c_id", b.categoryId, "cat_name", c == null ? "" : c.name));
        }
        int version;
        try { version = Integer.parseInt(r.param("checkversion").trim()); } catch (NumberFormatException e) { version = 0; }
        // an unknown user gets the neutral flags; a known one is verified once it has what the profile screen asks for
        boolean complete = u == null || u.firstName.length() > 2 && u.lastName.length() > 2 && EMAIL.matcher(u.email).matches();
        return "[" + obj("image_link_cate", IMAGES, "image_link_slider", IMAGES, "image_link_product", IMAGES,
                "verify_profile", complete ? "1" : "0", "current_version", version < s.latestVersion ? "0" : "1",
                "active_profile", u != null && u.deactivated ? "d" : "a", "app_link", s.appLink,
                "category", "[" + String.join(",", categories) + "]", "slider", "[" + String.join(",", slider) + "]",
                "current_moq", items(s.current("0"), "join_quantity"), "current_rfq", items(open, "join_quantity"),
                "current_rfq_live", items(live, "join_quantity")) + "]";
    }

    /** "[{p_id, prefix, counter, title, main_image, <quantityKey>, base_price, start_time, end_time, moq_rfq, stop_bidding,
     *  total_quentry, vender_bid_start_time, vender_bid_end_time}, ...]"; start_time is now for a running product. */
    private String items(List<Product> products, String quantityKey) {
        long now = System.currentTimeMillis();
        List<String> rows = new ArrayList<>();
        for (Product p : products)
            rows.add(obj("p_id", p.id, "prefix", p.prefix, "counter", p.counter, "title", p.title, "main_image", p.mainImage,
                    quantityKey, String.valueOf(s.booked(p.id)), "base_price", p.basePrice,
                    "start_time", Store.date(p.open(now) ? now : p.start), "end_time", Store.date(p.end),
                    "moq_rfq", p.moqRfq, "stop_bidding", p.stopBidding(now), "total_quentry", String.valueOf(p.totalQty),
                    "vender_bid_start_time", p.rfq() ? Store.date(p.round1End) : "", "vender_bid_end_time", p.rfq() ? Store.date(p.round2End) : ""));
        return "[" + String.join(",", rows) + "]";
    }

    /** [{image_link_product, history_data: "[{title, main_image, quantity, date_of_leave, moq_rfq, stop_bidding, price, bh_id, p_id,
     *  won_not}, ...]"}]: the user's MOQ bookings (flag 1) or RFQ participations and price bids (flag 2), newest first. */
    private String history(Backend.Request r) {
        String kind = kind(r.param("flag"));
        long now = System.currentTimeMillis();
        List<String> rows = new ArrayList<>();
        for (Booking b : s.bookingsOf(r.param("user_id"))) {
            Product p = s.products.get(b.productId);
            if (p == null || !p.moqRfq.equals(kind)) continue;
            rows.add(obj("title", p.title, "main_image", p.mainImage, "quantity", String.valueOf(b.quantity), "date_of_leave", Store.date(b.time),
                    "moq_rfq", p.moqRfq, "stop_bidding", p.stopBidding(now), "price", b.price.isEmpty() ? "null" : b.price,
                    "bh_id", b.id, "p_id", p.id, "won_not", wonNot(p, b, now)));
        }
        return "[" + obj("image_link_product", IMAGES, "history_data", "[" + String.join(",", rows) + "]") + "]";
    }

    /** "won"/"lost" once the product has closed, else "null" (the app only marks "won"). A closed MOQ product's bookings won;
     *  a closed RFQ product's lowest price bid (earliest on ties) won, and so did its bidder's participations. */
    private String wonNot(Product p, Booking b, long now) {
        String round = p.stopBidding(now);
        if (!p.rfq()) return round.equals("1") ? "won" : "null";
        if (!round.equals("3")) return "null";
        Booking best = null;
        for (Booking x : s.bookings)
            if (x.productId.equals(p.id) && x.stopBidding.equals("2") && !x.price.isEmpty()
                    && (best == null || price(x) < price(best) || price(x) == price(best) && x.time < best.time)) best = x;
        boolean won = best != null && (b.price.isEmpty() ? b.userId.equals(best.userId) : b == best);
        return won ? "won" : "lost";
    }

    private static double price(Booking b) {
        try { return Double.parseDouble(b.price.trim()); } catch (NumberFormatException e) { return Double.MAX_VALUE; }
    }

    /** Cancels the user's own MOQ booking (product open), RFQ participation (round "0") or price bid (round "2"). */
    private String cancel(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        Booking b = s.booking(r.param("bh_id"));
        Product p = s.products.get(r.param("p_id"));
        if (b == null || p == null || !b.productId.equals(p.id)) return "1" + SEP + "Booking not found";
        if (!b.userId.equals(u.id)) return "1" + SEP + "You can only cancel your own booking";
        if (!r.param("moq_rfq").equals(p.moqRfq)) return "1" + SEP + "Invalid request";
        String round = p.stopBidding(System.currentTimeMillis()), what = !p.rfq() ? "booking" : b.price.isEmpty() ? "participation" : "price bid";
        if (round.equals(p.rfq() ? "3" : "1")) return "1" + SEP + "This product is closed";
        if (!round.equals(p.rfq() && b.stopBidding.equals("2") ? "2" : "0")) return "1" + SEP + "This " + what + " can no longer be cancelled";
        s.bookings.remove(b);
        String detail = (b.price.isEmpty() ? " of " + b.quantity + " " + p.unit : " of \u20b9 " + b.price) + " on " + Products.code(p);
        s.notify(u.id, Character.toUpperCase(what.charAt(0)) + what.substring(1) + " cancelled", "Your " + what + detail + " is cancelled", p);
        if (!p.ownerId.equals(u.id))
            s.notify(p.ownerId, Character.toUpperCase(what.charAt(0)) + what.substring(1) + " cancelled", b.userName + " cancelled a " + what + detail, p);
        return "0" + SEP + "Your " + what + " is cancelled";
    }

    /** [{image_link_product, history_data: "[{title, main_image, quantity, entry_date, counter, prefix, cat_name, approve, moq_rfq,
     *  p_id}, ...]"}]: the user's own MOQ (flag 1) or RFQ (flag 2) listings, newest first. */
    private String listings(Backend.Request r) {
        List<String> rows = new ArrayList<>();
        for (Product p : s.listingsOf(r.param("user_id"), kind(r.param("flag")))) {
            Category c = s.categories.get(p.categoryId);
            rows.add(obj("title", p.title, "main_image", p.mainImage, "quantity", String.valueOf(p.totalQty), "entry_date", Store.date(p.created),
                    "counter", p.counter, "prefix", p.prefix, "cat_name", c == null ? "" : c.name, "approve", p.approve,
                    "moq_rfq", p.moqRfq, "p_id", p.id));
        }
        return "[" + obj("image_link_product", IMAGES, "history_data", "[" + String.join(",", rows) + "]") + "]";
    }

    /** Withdraws the user's own listing: it and its bookings are removed. */
    private String withdraw(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        Product p = s.products.get(r.param("p_id"));
        if (p == null) return "1" + SEP + "Listing not found";
        if (!p.ownerId.equals(u.id)) return "1" + SEP + "You can only withdraw your own listing";
        if (!r.param("moq_rfq").equals(p.moqRfq)) return "1" + SEP + "Invalid request";
        s.products.remove(p.id);
        Set<String> bidders = new LinkedHashSet<>();
        for (Booking b : s.bookings) if (b.productId.equals(p.id) && !b.userId.equals(u.id)) bidders.add(b.userId);
        s.bookings.removeIf(b -> b.productId.equals(p.id));
        String kind = p.rfq() ? "RFQ" : "MOQ";
        s.notify(u.id, "Listing withdrawn", "Your " + kind + " listing " + Products.code(p) + " is withdrawn", p);
        for (String id : bidders)
            s.notify(id, "Listing withdrawn", Products.code(p) + " was withdrawn by its owner; your "
                    + (p.rfq() ? "participation and bids are" : "booking is") + " cancelled", p);
        return "0" + SEP + "Your " + kind + " listing " + p.prefix + p.counter + " is withdrawn";
    }

    /** The history flag ("1" MOQ, "2" RFQ) as a product kind; "" (matching nothing) otherwise. */
    private static String kind(String flag) { return flag.equals("1") ? "0" : flag.equals("2") ? "1" : ""; }
}
