/*
 * Volley retry policy with a fixed 5000 ms timeout and no retries. Because retry rethrows the
 * error at once, the first failure goes straight to the request's error listener. The constructor
 * does not keep its argument.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import com.android.volley.VolleyError;
import com.android.volley.RetryPolicy;

public class CreateMoqRetryPolicy implements RetryPolicy {
    public CreateMoqRetryPolicy(CreateMoqActivity createMoqActivity) {
    }

    // timeout in milliseconds
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    // no retries
    @Override
    public int getCurrentRetryCount() {
        return 0;
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        throw volleyError;
    }

}
