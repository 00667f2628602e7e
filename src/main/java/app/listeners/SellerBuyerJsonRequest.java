package app.listeners;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts only user_id.
 */
public class SellerBuyerJsonRequest extends c.a.b.x.k_2 {
    public final SellerBuyerActivity activity;

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // A null userId is put into the map as it stands.
        hashMap.put("user_id", this.activity.userId);
        return hashMap;
    }

    public SellerBuyerJsonRequest(SellerBuyerActivity activity, int method, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
