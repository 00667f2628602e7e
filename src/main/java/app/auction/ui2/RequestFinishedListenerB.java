/*
 * Empties the queue's cache each time a request on it finishes; the queue itself is left running.
 */
package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class RequestFinishedListenerB implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;
    @Override
    public final void onRequestFinished(Request request) {
        requestQueue.getCache().clear();
    }
    public RequestFinishedListenerB(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
