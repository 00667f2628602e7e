/*
 * Clears the queue's disk cache every time a request on it finishes; the cast requires a queue
 * backed by DiskBasedCache, which is what Volley.newRequestQueue builds.
 */
package app.auction.ui2;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public final class DashboardRequestFinishedListener implements RequestQueue.RequestFinishedListener {
  public final RequestQueue requestQueue;
  @Override public final void onRequestFinished(Request request) {
    ((DiskBasedCache) requestQueue.getCache()).clear();
  }

  public DashboardRequestFinishedListener(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
  }
}
