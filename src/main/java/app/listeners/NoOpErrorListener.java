/*
 * Error listener that drops every Volley error; the shared INSTANCE can be passed wherever no
 * error handling is wanted.
 */
package app.listeners;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/*
 * Ignores error responses from backend server
 */

public final class NoOpErrorListener implements ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
