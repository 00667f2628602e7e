package app.listeners;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

/**
 * Fixed policy: each attempt waits five seconds and failures are never retried.
 */
public class MoqProductRetryPolicy implements RetryPolicy {
    public MoqProductRetryPolicy(MoqProductActivity activity) {
        //Unused
    }

    @Override
    public int getCurrentTimeout() {
        // Timeout in milliseconds.
        return 5000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }

    /**
     * Throws the error back, so a timeout ends the request at once rather than trying again.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
