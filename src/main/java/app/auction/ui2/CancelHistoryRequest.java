/*
 * A Volley string request that cancels one history entry by sending the user id, the entry id,
 * moqRfq and the product id as POST form fields.
 */
package app.auction.ui2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CancelHistoryRequest extends StringRequest {
    public final String bhId;
    public final String moqRfq;
    public final String productId;
    public final RfqHistoryFragment fragment;

    public CancelHistoryRequest(RfqHistoryFragment rfqHistoryFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String bhId, String moqRfq, String productId) {
        super(method, url, listener, errorListener);
        this.fragment = rfqHistoryFragment;
        this.bhId = bhId;
        this.moqRfq = moqRfq;
        this.productId = productId;
    }

    /**
     * Volley calls this while it builds the request body, so user_id is whatever the fragment
     * holds at that moment, not at the time the request was constructed.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", this.fragment.userId);
        params.put("bh_id", this.bhId);
        params.put("moq_rfq", this.moqRfq);
        params.put("p_id", this.productId);
        return params;
    }

}
