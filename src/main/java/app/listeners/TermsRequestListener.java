/*
 * Keeps the given queue and clears all of its cached responses whenever any of its requests
 * finishes, so stored responses are not reused.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class TermsRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        // Clear the cache once a request has finished
        queue.getCache().clear();
    }
    public TermsRequestListener(RequestQueue queue) { this.queue = queue; }
}
