/*
 * A Volley string request that cancels an MOQ/RFQ entry. It posts user_id, bh_id, moq_rfq and p_id
 * as form parameters.
 */
package app.auction.ui2;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CancelMoqRequest extends StringRequest {

    public final String bhId;
    public final String moqRfq;
    public final String productId;
    public final MoqHistoryFragment fragment;

    public CancelMoqRequest(MoqHistoryFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String bhId, String moqRfq, String productId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.bhId = bhId;
        this.moqRfq = moqRfq;
        this.productId = productId;
    }

    /**
     * user_id is read from the fragment when Volley builds the body, not stored at construction. A
     * key left empty in the fragment is sent as an empty value.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", fragment.userId);
        params.put("bh_id", this.bhId);
        params.put("moq_rfq", this.moqRfq);
        params.put("p_id", this.productId);
        return params;
    }
}
