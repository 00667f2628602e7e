package app.auction.ui2;

import com.android.volley.VolleyError;
import com.android.volley.RetryPolicy;

/**
 * Retry policy with a fixed 5000 timeout and a count of 0; retry rethrows the error, so a failed
 * request is not sent again.
 */
public class FixedRetryPolicy implements RetryPolicy {
    @Override
    public int getCurrentRetryCount() {
        return 0;
    }

    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    public FixedRetryPolicy(RfqHistoryFragment2 rfqHistoryFragment2) {
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        throw volleyError;
    }
}
