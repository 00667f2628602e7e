/*
 * A shared, stateless error listener that does nothing, so a failed request ends with no message
 * and no change of state.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PolicyErrorListener implements Response.ErrorListener {
    public static final PolicyErrorListener INSTANCE = new PolicyErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // errors are ignored
    }
}
