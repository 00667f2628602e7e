// Part of the stand-in for the app's backend server: the user's notification list.
package backend;

import static backend.Products.obj;

import java.util.*;
import backend.Store.*;

/** view_notification, as NotificationResponseListener parses it; the entries are written by Store.notify. */
final class Notifications {
    private final Store s;

    private Notifications(Store s) { this.s = s; }

    static void register(Store s) { s.handlers.put("view_notification", new Notifications(s)::list); }

    /** [{image_link_product, notification_data: "[{entry_date, title, message, p_id, actual_p_id, main_image, include_image,
     *  moq_rfq}, ...]"}], newest first, always one outer object. p_id is the product to open, "0" for a general notification
     *  or a product no longer listed; actual_p_id is the product it is about ("0" for a general one). */
    private String list(Backend.Request r) {
        List<String> rows = new ArrayList<>();
        for (Notification n : s.notifications(r.param("user_id")))
            rows.add(obj("entry_date", Store.date(n.time), "title", n.title, "message", n.message,
                    "p_id", s.products.containsKey(n.productId) ? n.productId : "0", "actual_p_id", n.productId,
                    "main_image", n.image, "include_image", n.includeImage, "moq_rfq", n.moqRfq));
        return "[" + obj("image_link_product", Products.IMAGES, "notification_data", "[" + String.join(",", rows) + "]") + "]";
    }
}
