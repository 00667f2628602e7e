package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Queue callback that calls a on the queue's e field for every request passed in, ignoring the
 * request itself.
 */
public final class ResponseTaskListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public ResponseTaskListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        RequestQueue requestQueue = this.requestQueue;
        requestQueue.getCache().clear();
    }
}
