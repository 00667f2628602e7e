/*
 * Builds the form-encoded POST body for cancelling one entry. The product id and moq_rfq values
 * are fixed when the request is made. The user id is read from the fragment each time Volley asks
 * for the parameters, so it is whatever onViewCreated stored by then.
 */
package app.auction.ui2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for cancelling an MOQ/RFQ entry of the user
 */

public class CancelMoqRequest2 extends StringRequest {
    public final String moqRfq;
    public final String productId;
    public final MoqHistoryFragment2 fragment;
    public CancelMoqRequest2(MoqHistoryFragment2 fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String moqRfq, String productId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.moqRfq = moqRfq;
        this.productId = productId;
    }

    //Pass the values to the server
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", fragment.userId);
        map.put("moq_rfq", moqRfq);
        map.put("p_id", productId);

        return map;
    }

}
