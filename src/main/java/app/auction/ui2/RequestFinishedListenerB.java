package app.auction.ui2;

import c.a.b.Request;
import c.a.b.RequestQueue;
import c.a.b.x.DiskBasedCache;

/**
 * Runs when the queued request finishes. It holds the queue that it acts on.
 */
public final class RequestFinishedListenerB implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        ((DiskBasedCache) requestQueue.e).a();
    }
    public RequestFinishedListenerB(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
