package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * Clears the queue's cache each time one of its requests finishes.
 */
public final class RfqProductRequestListener implements RequestQueue.RequestFinishedListener {
    
    public final RequestQueue request;
    
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        RequestQueue request = this.request;
        // Clear the cache once a request has finished
        request.getCache().clear();
    }
    
    public RfqProductRequestListener(RequestQueue request) { this.request = request; }
}
