/*
 * Volley retry policy for registration that gives no second attempt. retry rethrows the error it
 * receives, so the first timeout or failure goes straight to the request's error listener.
 */
package app.listeners;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.RegisterActivity;

/**
 * Uses a 5000 ms timeout and a retry count of 0 from getCurrentRetryCount().
 */
public class RegisterRetryPolicy implements RetryPolicy {

    public RegisterRetryPolicy(RegisterActivity activity) {
    }

    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        throw volleyError;
    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }
}
