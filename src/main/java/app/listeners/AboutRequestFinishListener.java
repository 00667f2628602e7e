package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/*
 * Handles the event, which is fired when a request of the queue completes.
 */

public final class AboutRequestFinishListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    public AboutRequestFinishListener(RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Runs once for each finished request in the queue and clears the queue's cache.
     */
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        queue.getCache().clear();
    }
}
