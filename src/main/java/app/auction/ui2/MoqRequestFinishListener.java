package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * Clears the queue's disk cache after each request finishes, so responses are never reused.
 */
public final class MoqRequestFinishListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    public MoqRequestFinishListener(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // The cast assumes the queue was built with a DiskBasedCache, as Volley.newRequestQueue
        // does.
        DiskBasedCache cache = (DiskBasedCache) queue.getCache();
        cache.clear();
        // The queue was made for this one request, so its threads end with it.
        queue.stop();
    }
}
