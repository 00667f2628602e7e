/*
 * Clears every entry in the given queue's Volley cache each time that queue reports a finished
 * request, not only the entry for that request.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class MoqProductCacheClearListener implements RequestQueue.RequestFinishedListener {

    public final RequestQueue queue;

    public MoqProductCacheClearListener(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onRequestFinished(Request request) {
        queue.getCache().clear();
    }
}
