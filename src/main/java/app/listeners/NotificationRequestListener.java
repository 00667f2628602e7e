/*
 * Keeps the queue it was built with and, from the finish callback, drops every cached response in
 * that queue, whether the request succeeded, failed or was cancelled.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Clears the request cache once a request has finished. */
public final class NotificationRequestListener implements RequestQueue.RequestFinishedListener {
    
    public final RequestQueue queue;
    
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        queue.getCache().clear();
    }
    
    public NotificationRequestListener(RequestQueue queue) { this.queue = queue; }
}
