/*
 * Empties the whole Volley cache of the given queue each time that queue reports a finished
 * request, so no cached response remains for later requests.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class CreateMoqCacheClearListener implements RequestQueue.RequestFinishedListener {

    public final RequestQueue queue;

    public CreateMoqCacheClearListener(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onRequestFinished(Request request) {
        queue.getCache().clear();
    }
}
