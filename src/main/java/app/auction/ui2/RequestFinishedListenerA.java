package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * Runs once the queued request has finished.
 */
public final class RequestFinishedListenerA implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        RequestQueue queue = this.requestQueue;
        // Read but not used.
        int flag = MoqHistoryFragment.defaultFlag;
        queue.getCache().clear();
        // The queue was made for this one request, so its threads end with it.
        queue.stop();
    }
    public RequestFinishedListenerA(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
