/*
 * Volley error handler that discards every error. It holds no state, so the one shared INSTANCE
 * serves all callers.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsErrorListener implements Response.ErrorListener {

    public static final TermsErrorListener INSTANCE = new TermsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // errors are ignored
    }
}
