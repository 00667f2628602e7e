/*
 * Request-finished hook for a Volley queue. It empties the whole cache of that queue after each
 * finished request, so later requests on the same queue start without cached replies.
 */
package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

public final class CreateRfqRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    // Clears the queue's cache once a request has finished
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        this.queue.getCache().clear();
    }

    public CreateRfqRequestListener(RequestQueue queue) {
        this.queue = queue;
    }
}
