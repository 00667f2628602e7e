package app.auction.ui2;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Fixed policy: each attempt waits 5000 ms and no retry is ever made, since retry throws the error
 * on to the request's error listener and the count stays 0.
 */
public class FixedRetryPolicy2 implements RetryPolicy {
    public FixedRetryPolicy2(AuctionInformationFragment fragment) {

    }
    @Override public int getCurrentTimeout() {
        return 5000;
    }

    @Override public int getCurrentRetryCount() {
        return 0;
    }

    @Override public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
