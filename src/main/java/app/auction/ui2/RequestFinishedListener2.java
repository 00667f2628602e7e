package app.auction.ui2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

/**
 * Empties the disk cache after every finished request on this queue, so no response is reused from
 * cache.
 */
public final class RequestFinishedListener2 implements RequestQueue.RequestFinishedListener {
  public final RequestQueue requestQueue;
  @Override public final void onRequestFinished(Request request) {
    ((DiskBasedCache) requestQueue.getCache()).clear();
    // The queue was made for this one request, so its threads end with it.
    requestQueue.stop();
  }

  public RequestFinishedListener2(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
  }
}
