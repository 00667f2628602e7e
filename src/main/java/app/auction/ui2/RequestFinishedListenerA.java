package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Runs once the queued request has finished.
 */
public final class RequestFinishedListenerA implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        requestQueue.getCache().clear();
        // The queue was made for this one request, so its threads end with it.
        requestQueue.stop();
    }
    public RequestFinishedListenerA(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
