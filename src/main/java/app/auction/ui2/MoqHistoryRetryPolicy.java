/*
 * Volley retry policy with a 5000 ms timeout and no retries. retry rethrows the error, so the
 * first failure ends the request. The constructor ignores its argument.
 */
package app.auction.ui2;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class MoqHistoryRetryPolicy implements RetryPolicy {
    public MoqHistoryRetryPolicy(MoqHistoryFragment moqHistoryFragment) {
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
