/*
 * Clears the whole cache of the given request queue each time a request it is registered for
 * finishes, so later requests do not get cached replies.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class PolicyCacheClearListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public PolicyCacheClearListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        this.requestQueue.getCache().clear();
    }
}
