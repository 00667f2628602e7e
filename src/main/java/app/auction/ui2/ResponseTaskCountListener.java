package app.auction.ui2;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Queue callback that calls a on the queue's e field for every request; the rfqFlag read has no
 * effect.
 */
public final class ResponseTaskCountListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public ResponseTaskCountListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        RequestQueue requestQueue = this.requestQueue;
        int i = RfqHistoryFragment2.rfqFlag;
        requestQueue.getCache().clear();
        // The queue was made for this one request, so its threads end with it.
        requestQueue.stop();
    }
}
