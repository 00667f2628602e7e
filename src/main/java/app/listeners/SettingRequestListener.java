package app.listeners;

import com.android.volley.RequestQueue;
import com.android.volley.Request;

/**
 * Registered as a finished-request listener on the settings request queue.
 */
public final class SettingRequestListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue request;

    // Clears the queue's cache once a request has finished
    @Override
    public final void onRequestFinished(Request finishedRequest) {
        // The queue's field e is cast to DiskBasedCache; a different cache type would throw
        // ClassCastException.
        RequestQueue requestQueue = this.request;
        requestQueue.getCache().clear();
    }

    public SettingRequestListener(RequestQueue requestQueue) {
        this.request = requestQueue;
    }
}
