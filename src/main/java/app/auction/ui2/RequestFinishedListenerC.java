/*
 * Clears the given queue's response cache whenever one of its requests completes, without stopping
 * the queue.
 */
package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class RequestFinishedListenerC implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        requestQueue.getCache().clear();
    }
    public RequestFinishedListenerC(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
