package app.auction.ui2;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Fixed retry policy for RFQ requests: a 5 second timeout and no retries.
 */
public class RfqHistoryRetryPolicy implements RetryPolicy {
    public RfqHistoryRetryPolicy(RfqHistoryFragment rfqHistoryFragment) {
    }

    @Override  // com.android.volley.RetryPolicy
    public final int getCurrentTimeout() {
        return 5000;
    }

    @Override  // com.android.volley.RetryPolicy
    public final void retry(VolleyError volleyError) throws VolleyError {
        throw volleyError;
    }

    @Override  // com.android.volley.RetryPolicy
    public final int getCurrentRetryCount() {
        return 0;
    }
}
