/*
 * Wipes the queue's disk cache whenever any request on it finishes, so no response is kept for a
 * later load. The cast expects a DiskBasedCache, which Volley.newRequestQueue creates.
 */
package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public final class GenericRequestFinishListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    public GenericRequestFinishListener(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        ((DiskBasedCache) this.queue.getCache()).clear();
    }
}
