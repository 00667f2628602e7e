/*
 * Registered as a request-finished listener on a Volley RequestQueue. Each time a request on that
 * queue finishes, it clears the queue's entire cache, so no earlier response is served from the
 * cache.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class OtpCacheClearListener implements RequestQueue.RequestFinishedListener {

    public final RequestQueue queue;

    public OtpCacheClearListener(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // clear the queue's cache once the request has finished
        this.queue.getCache().clear();
    }
}
