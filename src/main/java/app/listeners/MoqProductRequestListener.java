package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * Clears the queue's cache each time one of its requests finishes.
 */
public final class MoqProductRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue request;

    public MoqProductRequestListener(RequestQueue request) { this.request = request; }

    @Override
    public final void onRequestFinished(Request finishedRequest) {
        RequestQueue request = this.request;
        // Clear the cache once a request has finished
        request.getCache().clear();
    }
}
