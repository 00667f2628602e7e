/*
 * Volley string request whose form parameters are user_id from the fragment plus the moq_rfq and
 * p_id values fixed at construction; responses and errors go to the listeners passed in.
 */
package app.auction.ui2;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MoqRfqRequest extends StringRequest {
    public final RfqHistoryFragment2 fragment;
    public final String moqRfq;
    public final String productId;

    public MoqRfqRequest(RfqHistoryFragment2 rfqHistoryFragment2, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String moqRfq, String productId) {
        super(method, url, responseListener, errorListener);
        this.fragment = rfqHistoryFragment2;
        this.moqRfq = moqRfq;
        this.productId = productId;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // userId is read when Volley asks for the params, so the fragment's value at send time is
        // used, not the one at construction.
        params.put("user_id", this.fragment.userId);
        params.put("moq_rfq", this.moqRfq);
        params.put("p_id", this.productId);
        return params;
    }
}
