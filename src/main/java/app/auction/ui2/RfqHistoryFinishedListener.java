package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Clears the queue's cache once a request on it finishes, then stops the queue.
 */
public final class RfqHistoryFinishedListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public RfqHistoryFinishedListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // Runs once per request that ends on the queue, whether it succeeded, failed or was
        // cancelled.
        requestQueue.getCache().clear();
        // The queue was made for this one request, so its threads end with it.
        requestQueue.stop();
    }
}
