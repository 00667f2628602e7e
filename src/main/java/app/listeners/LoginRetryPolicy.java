/*
 * Retry policy that gives each login attempt a five-second timeout and no retries.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.LoginActivity;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/*
 * Fixed retry policy of the login request
 */

public class LoginRetryPolicy implements RetryPolicy {
  @Override
  public void retry(VolleyError volleyError) throws VolleyError {
    // Rethrowing the error at once tells Volley to stop and pass it to the error listener, so a
    // timeout fails after a single attempt.
    throw volleyError;
  }

  public LoginRetryPolicy(LoginActivity loginActivity) {
  }

  @Override
  public int getCurrentTimeout() {
    return 5000;
  }

  @Override
  public int getCurrentRetryCount() {
    return 0;
  }
}
