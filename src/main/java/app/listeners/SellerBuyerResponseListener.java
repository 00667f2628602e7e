/*
 * Dismisses the loader, then shows the message of the JSON reply to a seller and buyer form
 * submission as a success or error toast, depending on the reply's error flag.
 */
package app.listeners;

import android.widget.Toast;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;


import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

/*
 * Handles the json response from backend server and shows its message
 */

public final class SellerBuyerResponseListener implements Listener<NetworkResponse> {

  public final SellerBuyerActivity activity;

  public SellerBuyerResponseListener(SellerBuyerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(NetworkResponse response) {
    activity.loader.dismiss();
    try {
      // Any parse failure, including a missing "error" or "message" key, goes to the catch block
      // and shows the generic error toast instead.
      JSONObject jsonObject = new JSONObject(new String(response.data));
      if (!jsonObject.getBoolean("error")) {
        Toasty.success(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
      } else {
        Toasty.error(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
    }
  }
}
