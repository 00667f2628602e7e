/*
 * Error handler for RfqHistoryFragment requests. For a server error that carries a response, it
 * decodes the body using the charset from the response headers, or UTF-8 when none is given, and
 * shows the text in an error toast. Any other error, such as a timeout or a lost connection, and
 * any unsupported charset show nothing.
 */
package app.auction.ui2;

import android.widget.Toast;


import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;


import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;

public final class ErrorToastListener2 implements Response.ErrorListener {
  public final RfqHistoryFragment fragment;
  @Override public final void onErrorResponse(VolleyError volleyError) {
    NetworkResponse networkResponse = volleyError.networkResponse;
    // A ServerError with no response body has nothing to decode, so it is skipped together with
    // other error types.
    if (volleyError instanceof ServerError && networkResponse != null) {
      try {
        String message = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
        Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  public ErrorToastListener2(RfqHistoryFragment fragment) {
    this.fragment = fragment;
  }
}
