package app.auction.ui2;

import c.a.b.Request;
import c.a.b.RequestQueue;
import c.a.b.x.DiskBasedCache;

public final class RequestFinishedListenerC implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        RequestQueue queue = this.requestQueue;
        int flag = HistoryFragment.DEFAULT_FLAG;
        ((DiskBasedCache) queue.e).a();
    }
    public RequestFinishedListenerC(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
