package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Runs once each queued request finishes, clears the queue's cache and stops the queue.
 */
public final class FragmentRequestFinishedListener
implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    @Override
    public final void onRequestFinished(Request request) {
        queue.getCache().clear();
        // The queue was made for this one request, so its threads end with it.
        queue.stop();
    }

    public FragmentRequestFinishedListener(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }
}
