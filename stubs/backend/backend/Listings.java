// Part of the stand-in for the app's backend server: the create-MOQ and create-RFQ forms and their saves.
package backend;

import static backend.Accounts.json;
import static backend.Products.obj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import backend.Store.*;

/** The form data (categories and their sub-categories, brands, units, delivery and payment types) and the multipart saves
 *  that list a new, not yet approved product for the user. */
final class Listings {
    /** A new RFQ's waiting round and price round follow its participation round (the form only sets start and end). */
    static final long RFQ_WAIT = 60 * 60_000L, RFQ_PRICE_ROUND = 24 * 60 * 60_000L;
    private final Store s;
    private int lastId;                                           // ids and codes are never given twice, even after a withdrawal
    private final Map<String, Integer> lastCounter = new HashMap<>();

    private Listings(Store s) { this.s = s; }

    static void register(Store s) {
        Listings l = new Listings(s);
        s.handlers.put("moq_rfq_form_data", l::formData);
        s.handlers.put("create_moq", r -> l.create(r, "0"));
        s.handlers.put("create_rfq", r -> l.create(r, "1"));
    }

    /** {"main_category":[{c_id, cat_name, image}], "sub_category":[{sub_cat_id, c_id, sub_cat_name}], "brand":[{brand_id, c_id,
     *  brand_name}], "unit_show"/"delivery_type"/"payment_type":[{other_id, other_name}]}: real arrays in one object, the same
     *  for MOQ and RFQ. */
    private String formData(Backend.Request r) {
        List<String> categories = new ArrayList<>(), subs = new ArrayList<>(), brands = new ArrayList<>();
        for (Category c : s.categories.values()) categories.add(obj("c_id", c.id, "cat_name", c.name, "image", c.image));
        for (Choice c : s.subCategories.values()) subs.add(obj("sub_cat_id", c.id, "c_id", c.categoryId, "sub_cat_name", c.name));
        for (Choice c : s.brands.values()) brands.add(obj("brand_id", c.id, "c_id", c.categoryId, "brand_name", c.name));
        return "{\"main_category\":[" + String.join(",", categories) + "],\"sub_category\":[" + String.join(",", subs)
                + "],\"brand\":[" + String.join(",", brands) + "],\"unit_show\":" + others(s.units)
                + ",\"delivery_type\":" + others(s.deliveryTypes) + ",\"payment_type\":" + others(s.paymentTypes) + "}";
    }

    private static String others(Map<String, Choice> choices) {
        List<String> rows = new ArrayList<>();
        for (Choice c : choices.values()) rows.add(obj("other_id", c.id, "other_name", c.name));
        return "[" + String.join(",", rows) + "]";
    }

    /** A refusal found while reading the form. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        Refusal(String message) { super(message, null, false, false); }
    }

    /** create_moq (kind "0", MultipartImageRequest) or create_rfq ("1", CreateRfqMultipartRequest): {"error":false,"message"}
     *  after listing the product for the user, pending approval; {"error":true,"message"} names the first missing or bad value. */
    private String create(Backend.Request r, String kind) {
        try {
            return json(false, create(r, kind, System.currentTimeMillis()));
        } catch (Refusal e) {
            return json(true, e.getMessage());
        }
    }

    private String create(Backend.Request r, String kind, long now) throws Refusal {
        boolean rfq = kind.equals("1");
        User u = s.users.get(r.param("user_id"));
        if (u == null) throw new Refusal("User not found");
        if (!r.param("moq_rfq_flag").equals(kind)) throw new Refusal("Invalid request");
        int count = number(r.param("total_image_loop"), 0);
        if (count < 1) throw new Refusal("Select at least one image");
        List<byte[]> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] b = r.files.get("multiple_image_" + i);
            if (b == null || b.length == 0) throw new Refusal("Image " + (i + 1) + " did not arrive; select the images again");
            pictures.add(b);
        }
        Category c = s.categories.get(required(r, "category", "Select a category"));
        if (c == null) throw new Refusal("Select a valid category");
        String sub = pick(r, "sub_category", "sub_category1", s.subCategories, c, "sub category");
        String brand = pick(r, "brand", "brand1", s.brands, c, "brand");
        Choice unit = choice(r, "unit", s.units, "unit"), delivery = choice(r, "delivery_type", s.deliveryTypes, "delivery type"),
                payment = choice(r, "payment_type", s.paymentTypes, "payment type");
        String title = r.param("product").trim();
        if (title.length() < 3) throw new Refusal("Enter the product name");
        int qty = number(required(r, "moq", "Enter the quantity"), -1);
        if (qty <= 0) throw new Refusal("Enter a valid quantity");
        String mrp = price(r, "mrp", rfq ? "price" : "MRP"), dealer = rfq ? r.param("dealer_price").trim() : price(r, "dealer_price", "dealer price");
        String city = required(r, "order_pick_address", "Enter the city").trim();
        String warranty = r.param("warranty").trim(), returnDays = r.param("return").trim();
        if (warranty.length() < (rfq ? 2 : 1)) throw new Refusal(rfq ? "Enter the warranty days" : "Enter the warranty");
        if (returnDays.length() < (rfq ? 2 : 1)) throw new Refusal("Enter the return days");
        long start = time(r, "start"), end = time(r, "end");
        if (end <= start) throw new Refusal("The end must be after the start");
        if (end <= now) throw new Refusal("The end must be in the future");
        String description = r.param("specification").trim();
        if (description.isEmpty()) throw new Refusal("Enter the description");

        Product p = new Product();
        p.id = String.valueOf(lastId = Math.max(lastId, s.products.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0)) + 1);
        p.moqRfq = kind; p.prefix = rfq ? "RFQ" : "MOQ"; p.counter = nextCounter(kind); p.title = title; p.categoryId = c.id;
        p.ownerId = u.id; p.unit = unit.name; p.totalQty = qty; p.mrp = mrp; p.dealerPrice = dealer; p.basePrice = rfq ? mrp : dealer;
        p.start = start; p.end = end;
        if (rfq) { p.round1End = end + RFQ_WAIT; p.round2End = p.round1End + RFQ_PRICE_ROUND; }
        p.approve = "0"; p.warranty = warranty; p.returnDays = returnDays; p.city = city; p.brand = brand; p.subCategory = sub;
        p.deliveryType = delivery.name; p.paymentType = payment.name; p.shippingFees = delivery.name;
        p.description = description; p.freebie = "<p>None</p>";
        p.deliveryInformation = "<p>" + delivery.name + ". Payment: " + payment.name + ".</p>";
        p.placeId = r.param("place_id_moq_rfq"); p.latitude = r.param("latitude_moq_rfq"); p.longitude = r.param("longitude_moq_rfq");
        p.locality = r.param("real_city_name"); p.state = r.param("real_state_name"); p.country = r.param("real_country_name");
        p.created = now;
        for (int i = 0; i < count; i++)
            p.images.add(s.storeUpload("product_" + p.id, pictures.get(i), r.fileNames.get("multiple_image_" + i)));
        p.mainImage = p.images.get(0);
        s.products.put(p.id, p);
        String what = "Your " + p.prefix + " listing " + Products.code(p);
        s.notify(u.id, "Listing submitted", what + " is waiting for approval", p);
        return what + " is submitted and waits for approval";
    }

    private String nextCounter(String kind) {
        int max = lastCounter.getOrDefault(kind, 0);
        for (Product p : s.products.values()) if (p.moqRfq.equals(kind)) max = Math.max(max, number(p.counter, 0));
        if (max == 0) max = kind.equals("1") ? 200 : 100;
        lastCounter.put(kind, max + 1);
        return String.valueOf(max + 1);
    }

    private static String required(Backend.Request r, String name, String refusal) throws Refusal {
        if (r.param(name).trim().isEmpty()) throw new Refusal(refusal);
        return r.param(name);
    }

    /** A sub-category or brand of the category by id, or typed by hand with id "0" (the name in the typed field). */
    private static String pick(Backend.Request r, String idName, String typedName, Map<String, Choice> choices, Category c, String what)
            throws Refusal {
        String id = required(r, idName, "Select a " + what);
        if (id.equals("0")) return required(r, typedName, "Enter the " + what + " name").trim();
        Choice choice = choices.get(id);
        if (choice == null || !choice.categoryId.equals(c.id)) throw new Refusal("Select a " + what + " of " + c.name);
        return choice.name;
    }

    private static Choice choice(Backend.Request r, String name, Map<String, Choice> choices, String what) throws Refusal {
        Choice c = choices.get(required(r, name, "Select a " + what));
        if (c == null) throw new Refusal("Select a valid " + what);
        return c;
    }

    /** A price above 0, as sent. */
    private static String price(Backend.Request r, String name, String what) throws Refusal {
        String v = required(r, name, "Enter the " + what).trim();
        try { if (Double.parseDouble(v) > 0) return v; } catch (NumberFormatException ignored) { }
        throw new Refusal("Enter a valid " + what);
    }

    /** start_date/end_date "dd-MM-yyyy" (the date pickers) and start_time/end_time "H:m" (the time pickers, not zero-padded),
     *  in GMT+05:30, the zone of the dates the stand-in sends. */
    private static long time(Backend.Request r, String which) throws Refusal {
        String date = required(r, which + "_date", "Select the " + which + " date").trim();
        String time = required(r, which + "_time", "Select the " + which + " time").trim();
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy H:m", Locale.ENGLISH);
        f.setLenient(false);
        f.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        try {
            return f.parse(date + " " + time).getTime();
        } catch (ParseException e) {
            throw new Refusal("Select a valid " + which + " date and time");
        }
    }

    private static int number(String text, int otherwise) {
        try { return Integer.parseInt(text.trim()); } catch (NumberFormatException e) { return otherwise; }
    }
}
