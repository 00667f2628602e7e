/*
 * Finish hook for the settings screen's Volley queue. It empties the whole cache of that queue
 * each time one of its requests ends, so no cached reply carries over.
 */
package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

public final class SettingRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;

    // Clears the queue's cache once a request has finished
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        queue.getCache().clear();
    }

    public SettingRequestListener(RequestQueue queue) {
        this.queue = queue;
    }
}
