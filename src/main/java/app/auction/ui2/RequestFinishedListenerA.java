package app.auction.ui2;

import c.a.b.Request;
import c.a.b.RequestQueue;
import c.a.b.x.DiskBasedCache;

/**
 * Runs once the queued request has finished.
 */
public final class RequestFinishedListenerA implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        RequestQueue queue = this.requestQueue;
        // Read but not used.
        int flag = HistoryFragment.DEFAULT_FLAG;
        ((DiskBasedCache) queue.e).a();
    }
    public RequestFinishedListenerA(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
