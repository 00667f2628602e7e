/*
 * Volley retry policy for the RFQ cancel request with a 5000 ms timeout. retry rethrows the error,
 * so the first failure is final. The constructor ignores its argument.
 */
package app.auction.ui2;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class RfqHistoryRetryPolicy implements RetryPolicy {
    public RfqHistoryRetryPolicy(RfqHistoryFragment rfqHistoryFragment) {
    }

    @Override
    public final int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public final void retry(VolleyError volleyError) throws VolleyError {
        throw volleyError;
    }

    @Override
    public final int getCurrentRetryCount() {
        return 0;
    }
}
