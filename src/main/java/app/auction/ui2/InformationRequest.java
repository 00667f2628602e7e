/*
 * A Volley string request whose form parameters are read from the fragment when Volley builds the
 * body, not when the request is created. The fragment's userId, productId and moqRfq must
 * therefore be set before the request is queued. The body always carries flag 3 alongside them.
 */
package app.auction.ui2;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Overrides getParams() to provide custom parameters
 * using an AuctionInformationFragment ref.
 */
public class InformationRequest extends StringRequest {

    public final AuctionInformationFragment source;

    public InformationRequest(
            final AuctionInformationFragment source,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", source.userId);
        params.put("p_id", source.productId);
        params.put("flag", "3");
        params.put("moq_rfq", source.moqRfq);
        return params;
    }
}
