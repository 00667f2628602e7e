/*
 * Clears the whole Volley cache of the queue it was given each time any request in that queue
 * finishes, so later requests do not receive stored responses.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class MoqProductRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    public MoqProductRequestListener(RequestQueue queue) { this.queue = queue; }

    @Override
    public final void onRequestFinished(Request finishedRequest) {
        // Clear the cache once a request has finished
        queue.getCache().clear();
    }
}
