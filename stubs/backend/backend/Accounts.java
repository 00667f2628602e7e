// Part of the stand-in for the app's backend server: the account screens (profile, photo, seller/buyer details, settings, about, policy).
package backend;

import static backend.Products.obj;
import static backend.Products.quote;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;
import backend.Store.*;

/** Profile load/save and photo upload, seller/buyer (KYC) details, the notification switch, the about text and the policy page. */
final class Accounts {
    private static final String SEP = Store.SEP, IMAGES = Products.IMAGES;
    /** SellerBuyerClickListener's PAN and GST patterns (checked on the trimmed, upper-cased text). */
    static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}"),
            GST = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$");
    private final Store s;

    private Accounts(Store s) { this.s = s; }

    static void register(Store s) {
        Accounts a = new Accounts(s);
        s.handlers.put("update_profile_url", a::profile);
        s.handlers.put("update_profile_image", a::profileImage);
        s.handlers.put("seller_buyer_details", a::sellerDetails);
        s.handlers.put("update_seller_buyer", a::updateSeller);
        s.handlers.put("update_notification", a::notificationSwitch);
        s.handlers.put("about", r -> String.join(SEP, s.about));
        s.handlers.put("policy", r -> s.policy);
    }

    /** The multipart answers' JSON: {"error":bool,"message":...}. */
    static String json(boolean error, String message) { return "{\"error\":" + error + ",\"message\":" + quote(message) + "}"; }

    /** "null" for what is not set, as the app expects. */
    private static String orNull(String v) { return v == null || v.isEmpty() ? "null" : v; }

    /** flag "1": "0~@~<image base>~@~[{first_name, middle_name, last_name, mobile_no, email_id, profile_image}]";
     *  flag "2": checks and saves the names and e-mail, "0~@~message"; refusals "1~@~message". */
    private String profile(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        switch (r.param("flag")) {
            case "1":
                return "0" + SEP + IMAGES + SEP + "[" + obj("first_name", u.firstName, "middle_name", u.middleName, "last_name", u.lastName,
                        "mobile_no", u.mobile, "email_id", orNull(u.email), "profile_image", orNull(u.profileImage)) + "]";
            case "2": {
                String first = r.param("first_name").trim(), last = r.param("last_name").trim(), email = r.param("email_id").trim();
                if (first.length() < 3) return "1" + SEP + "Enter a valid first name";
                if (last.length() < 3) return "1" + SEP + "Enter a valid last name";
                if (!Lists.EMAIL.matcher(email).matches()) return "1" + SEP + "Enter a valid email address";
                u.firstName = first; u.middleName = r.param("middle_name").trim(); u.lastName = last; u.email = email;
                return "0" + SEP + "Your profile is updated";
            }
            default: return "1" + SEP + "Invalid request";
        }
    }

    /** Multipart user_id + file "pic": {"error":false,"message","image_link":<image base>,"image_name":<new file name>}. */
    private String profileImage(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return json(true, "User not found");
        byte[] pic = r.files.get("pic");
        if (pic == null || pic.length == 0) return json(true, "Choose a picture to upload");
        u.profileImage = s.storeUpload("profile_" + u.id, pic, r.fileNames.get("pic"));
        return "{\"error\":false,\"message\":" + quote("Your profile picture is updated") + ",\"image_link\":" + quote(IMAGES)
                + ",\"image_name\":" + quote(u.profileImage) + "}";
    }

    /** "0~@~<image base>~@~[{city_place_id, aadhar_no, pan_no, gst_no, address, pincode, city, state, country, about_me,
     *  address_image, gst_image, house_no_street_name, buy_sell, document_verify}]", "null" for what is not set
     *  (buy_sell is "0", buyer, until saved). */
    private String sellerDetails(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        Seller d = s.sellers.getOrDefault(u.id, new Seller());
        return "0" + SEP + IMAGES + SEP + "[" + obj("city_place_id", orNull(d.placeId), "aadhar_no", orNull(d.aadhaar), "pan_no", orNull(d.pan),
                "gst_no", orNull(d.gst), "address", orNull(d.address), "pincode", orNull(d.pincode), "city", orNull(d.city),
                "state", orNull(d.state), "country", orNull(d.country), "about_me", orNull(d.aboutMe),
                "address_image", orNull(d.addressImage), "gst_image", orNull(d.gstImage), "house_no_street_name", orNull(d.houseNo),
                "buy_sell", d.buySell, "document_verify", u.documentVerify) + "]";
    }

    /** Multipart SellerBuyerMultipartRequest: checks like SellerBuyerClickListener, stores the details and any new document
     *  (file address_proof / gst_proof when address_image_old / gst_image_old is "0", else the old name must be the stored one).
     *  A user whose document_verify is "2" (verified) is refused; a save sets it to "1" (sent for verification). */
    private String updateSeller(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return json(true, "User not found");
        if (u.documentVerify.equals("2")) return json(true, "Your documents are verified, so your details can no longer be changed");
        String role = r.param("seller_buyer");
        if (!role.equals("0") && !role.equals("1")) return json(true, "Choose whether you are a buyer or a seller");
        boolean seller = role.equals("1");
        String pan = r.param("pancard_no").trim().toUpperCase(Locale.ROOT), gst = r.param("gst_no").trim().toUpperCase(Locale.ROOT);
        if (r.param("aadhar_card_no").length() != 12) return json(true, "Enter a valid 12 digit Aadhaar number");
        if (seller && !PAN.matcher(pan).matches()) return json(true, "Enter a valid PAN number");
        if (seller && !GST.matcher(gst).matches()) return json(true, "Enter a valid GST number");
        if (r.param("contact_address").length() < 3) return json(true, "Enter a valid contact address");
        if (r.param("house_no_with_street_name").length() < 5) return json(true, "Enter a valid house number and street name");
        if (r.param("city_name").length() < 5) return json(true, "Enter a valid city");
        if (r.param("about_me").length() < 5) return json(true, "Tell us a little more about you");
        Seller old = s.sellers.getOrDefault(u.id, new Seller());
        boolean newAddress = r.param("address_image_old").equals("0"), newGst = r.param("gst_image_old").equals("0");
        byte[] address = r.files.get("address_proof"), gstProof = r.files.get("gst_proof");
        if (newAddress ? address == null || address.length == 0 : old.addressImage.isEmpty() || !old.addressImage.equals(r.param("address_image_old")))
            return json(true, "Select the address proof image");
        if (newGst && (gstProof == null || gstProof.length == 0)
                || !newGst && seller && (old.gstImage.isEmpty() || !old.gstImage.equals(r.param("gst_image_old"))))
            return json(true, "Select the GST certificate image");
        Seller d = new Seller();
        d.userId = u.id; d.buySell = role; d.aadhaar = r.param("aadhar_card_no"); d.pan = pan; d.gst = gst;
        d.address = r.param("contact_address"); d.houseNo = r.param("house_no_with_street_name"); d.pincode = r.param("pincode").trim();
        d.aboutMe = r.param("about_me"); d.placeId = r.param("city_name_place_id");
        d.latitude = r.param("latitude"); d.longitude = r.param("longitude");
        // "city,state,country" (the Places address): the last two parts are the state and country, the rest the city
        String[] parts = r.param("city_name").split(",");
        int n = parts.length;
        d.country = n >= 3 ? parts[n - 1].trim() : "";
        d.state = n >= 3 ? parts[n - 2].trim() : n == 2 ? parts[1].trim() : "";
        d.city = String.join(",", Arrays.copyOfRange(parts, 0, n >= 3 ? n - 2 : Math.min(n, 1))).trim();
        d.addressImage = newAddress ? s.storeUpload("address_" + u.id, address, r.fileNames.get("address_proof")) : old.addressImage;
        d.gstImage = newGst ? s.storeUpload("gst_" + u.id, gstProof, r.fileNames.get("gst_proof")) : old.gstImage;
        s.sellers.put(u.id, d);
        u.documentVerify = "1";
        return json(false, "Your " + (seller ? "seller" : "buyer") + " details are saved and sent for verification");
    }

    /** user_id and flag ("0" switch on, "1" off), stored as the user's user_notification: "0~@~message". */
    private String notificationSwitch(Backend.Request r) {
        User u = s.users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        String flag = r.param("flag");
        if (!flag.equals("0") && !flag.equals("1")) return "1" + SEP + "Invalid request";
        u.userNotification = flag;
        return "0" + SEP + (flag.equals("0") ? "Notifications are turned on" : "Notifications are turned off");
    }
}
