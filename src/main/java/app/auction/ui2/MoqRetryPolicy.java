package app.auction.ui2;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Shared by the MOQ cancel request; the constructor ignores the fragment.
 */
public class MoqRetryPolicy implements RetryPolicy {
    public MoqRetryPolicy(MoqHistoryFragment2 fragment) {

    }

    /**
     * Fixed timeout of 5000 ms.
     */
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    /**
     * Retry count, always 0.
     */
    @Override
    public int getCurrentRetryCount() {
        return 0;
    }

    /**
     * Rethrows the error, so the request is not sent again.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
