package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Runs once each queued request finishes and clears the queue's cache.
 */
public final class RequestFinishedListener
implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    @Override
    public final void onRequestFinished(Request request) {
        this.queue.getCache().clear();
    }

    public RequestFinishedListener(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }
}
