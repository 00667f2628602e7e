package app.auction.ui2;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose form body identifies the user, the moq_rfq value and the product.
 */
public class MoqRfqRequest extends StringRequest {
    public final RfqHistoryFragment2 fragment;
    public final String moqRfq;
    public final String productId;

    public MoqRfqRequest(RfqHistoryFragment2 rfqHistoryFragment2, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener, String str2, String str3) {
        super(i, str, responseListener, errorListener);
        this.fragment = rfqHistoryFragment2;
        this.moqRfq = str2;
        this.productId = str3;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // userId is read from the fragment when the params are built, not when the request is
        // created.
        hashMap.put("user_id", this.fragment.userId);
        hashMap.put("moq_rfq", this.moqRfq);
        hashMap.put("p_id", this.productId);
        return hashMap;
    }
}
