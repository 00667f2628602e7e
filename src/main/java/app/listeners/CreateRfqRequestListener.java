package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Clears the cache of the RFQ request queue each time a request finishes.
 */
public final class CreateRfqRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue request;

    // Clears the queue's cache once a request has finished
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        this.request.getCache().clear();
    }

    public CreateRfqRequestListener(RequestQueue requestQueue) {
        this.request = requestQueue;
    }
}
