/*
 * Retry policy for the create request that reports a fixed 5000 ms timeout and a retry count of
 * zero; retry does nothing with the error it receives.
 */
package app.listeners;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public class CreateRfqRetryPolicy implements RetryPolicy {
    public CreateRfqRetryPolicy(CreateRfqActivity activity) {
    }

    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public void retry(VolleyError volleyError) {

    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }
}
