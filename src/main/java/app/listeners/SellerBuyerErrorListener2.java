/*
 * Dismisses the seller and buyer screen's loader and shows the body of a server error response as
 * a snackbar.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/*
 * Handles the error response from backend server and displays its body using snackbar
 */

public final class SellerBuyerErrorListener2 implements ErrorListener {

  public final SellerBuyerActivity activity;

  public SellerBuyerErrorListener2(SellerBuyerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    activity.loader.dismiss();
    NetworkResponse networkResponse = error.networkResponse;
    // Only server errors that carry a response are shown. Timeouts, network failures and other
    // errors just dismiss the loader.
    if (error instanceof ServerError && networkResponse != null) {
      try {
        // The body is decoded with the charset from the Content-Type header, falling back to utf-8
        // when the header names none.
        String dataError = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
        Snackbar.make(activity.nestedScrollView, dataError, Snackbar.LENGTH_LONG).show();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }
}
