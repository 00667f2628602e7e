package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

public final class ViewallRetryListener implements RequestQueue.RequestFinishedListener {

    public final RequestQueue request;

    public ViewallRetryListener(RequestQueue request) {
        this.request = request;
    }

    @Override
    public final void onRequestFinished(Request request) {
        // clear the queue's cache once the request has finished
        this.request.getCache().clear();
    }
}
