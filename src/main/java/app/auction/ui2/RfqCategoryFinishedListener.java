package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Clears the queue's cache after every finished request, ignoring the request itself.
 */
public final class RfqCategoryFinishedListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public RfqCategoryFinishedListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // The queue is left running. Only its cache is emptied, after every request that ends on
        // it.
        requestQueue.getCache().clear();
    }
}
