/*
 * Volley string request that posts a quantity entry for a product, together with the user, the
 * device location and two fixed fields.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

/*
 * Builds the request that is used to query the server
 */

public class MoqRequest extends StringRequest {

    public final MoqProductActivity activity;

    public MoqRequest(MoqProductActivity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // All values are read from the activity when Volley builds the body, so latitude and
        // longitude are whatever the activity holds at that moment.
        params.put("user_id", activity.userId);
        params.put("username", activity.userCounter);
        params.put("quantity", activity.quantity);
        params.put("longitude", activity.longitude);
        params.put("latitude", activity.latitude);
        // These two fixed fields are sent unchanged on every request; only the product, user,
        // quantity and location vary.
        params.put("moq_rfq", "0");
        params.put("flag", "1");
        params.put("p_id", activity.productId);
        return params;
    }
}
