/*
 * Registered as a request-finished listener on a Volley RequestQueue. After each request on that
 * queue finishes, the whole cache is emptied, so later requests are never answered from cached
 * data.
 */
package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

public final class RfqProductCacheClearListener implements RequestQueue.RequestFinishedListener {

    public final RequestQueue queue;

    public RfqProductCacheClearListener(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // clear the queue's cache once the request has finished
        this.queue.getCache().clear();
    }
}
