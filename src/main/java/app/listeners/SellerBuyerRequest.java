/*
 * Volley string request for the seller and buyer screen. Its only form parameter is the activity's
 * user_id, read when Volley asks for the params. The HTTP method, URL and listeners are supplied
 * by the caller.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SellerBuyerRequest extends StringRequest {
    public final SellerBuyerActivity activity;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", this.activity.userId);
        return hashMap;
    }

    public SellerBuyerRequest(SellerBuyerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
