package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Clears the queue's cache once a terms request has finished.
 */
public final class TermsRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue request;
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        RequestQueue request = this.request;
        // Clear the cache once a request has finished
        request.getCache().clear();
    }
    public TermsRequestListener(RequestQueue request) { this.request = request; }
}
