/*
 * Fills the seller and buyer profile page from the server's reply. The reply is text split on
 * "~@~": the first field is the status, the second the image base URL and the third a JSON array
 * of profile records. For each record, fields whose value is not the text "null" are copied into
 * the form and the activity's state. Then the address proof and GST images are loaded through
 * Picasso and the buyer or seller radio is clicked. A failed status shows the reply's last field
 * in a snackbar, and bad JSON shows a generic error snackbar.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/*
 * This is used to parse the server json response and
 * if json response is in proper format, load that data into seller and buyer page
 */

public final class SellerProfileResponseListener implements Listener<String> {

  public final SellerBuyerActivity activity;

  public SellerProfileResponseListener(SellerBuyerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(String response) {

    activity.loader.dismiss();
    String[] finalResult = response.split("~@~");
    if (finalResult[0].equalsIgnoreCase("0")) {
      try {
        JSONArray jsonArray = new JSONArray(finalResult[2]);
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObjectPar = jsonArray.getJSONObject(i);
          // An absent key throws JSONException and stops the whole fill, while a value of the text
          // "null" only leaves that field unchanged.
          if (!jsonObjectPar.getString("city_place_id").equalsIgnoreCase("null")) {
            activity.placeId = jsonObjectPar.getString("city_place_id");
          }
          if (!jsonObjectPar.getString("aadhar_no").equalsIgnoreCase("null")) {
            activity.aadharCardNoField.setText(jsonObjectPar.getString("aadhar_no"));
          }
          if (!jsonObjectPar.getString("pan_no").equalsIgnoreCase("null")) {
            activity.pancardNoField.setText(jsonObjectPar.getString("pan_no"));
          }
          if (!jsonObjectPar.getString("gst_no").equalsIgnoreCase("null")) {
            activity.gstNoField.setText(jsonObjectPar.getString("gst_no"));
          }
          if (!jsonObjectPar.getString("address").equalsIgnoreCase("null")) {
            activity.contactAddressField.setText(jsonObjectPar.getString("address"));
          }
          if (!jsonObjectPar.getString("pincode").equalsIgnoreCase("null")) {
            activity.pincodeField.setText(jsonObjectPar.getString("pincode"));
          }
          // The city field shows city, state and country joined by commas, e.g.
          // "CityA,StateB,CountryC". State and country are read only when city is not "null".
          if (!jsonObjectPar.getString("city").equalsIgnoreCase("null")) {
            activity.cityNameField.setText(jsonObjectPar.getString("city") + ","
                    + jsonObjectPar.getString("state") + "," +
                    jsonObjectPar.getString("country"));
          }
          if (!jsonObjectPar.getString("about_me").equalsIgnoreCase("null")) {
            activity.aboutMeField.setText(jsonObjectPar.getString("about_me"));
          }
          if (!jsonObjectPar.getString("city").equalsIgnoreCase("null")) {
            // The place search box gets the city name alone.
            activity.autocompleteFragment.setText(jsonObjectPar.getString("city"));
          }
          if (!jsonObjectPar.getString("address_image").equalsIgnoreCase("null")) {
            activity.addressProofStatus = jsonObjectPar.getString("address_image");
          }
          if (!jsonObjectPar.getString("gst_image").equalsIgnoreCase("null")) {
            activity.gstStatus = jsonObjectPar.getString("gst_image");
          }
          if (!jsonObjectPar.getString("house_no_street_name").equalsIgnoreCase("null")) {
            activity.houseNoField.setText(jsonObjectPar.getString("house_no_street_name"));
          }
          Picasso addressPicasso = Picasso.with(activity);
          // If address_image was "null", addressProofStatus keeps its earlier value, and that
          // value is what gets appended to the base URL.
          String addressImageLink = finalResult[1] + activity.addressProofStatus;
          RequestCreator addressRequest = addressPicasso.load(addressImageLink);
          addressRequest.into(activity.addressProofImage, new SellerBuyerImageListener(activity));
          // The update button is hidden only for a seller (buy_sell "1") whose document_verify is
          // "2". Nothing here makes it visible again.
          if (jsonObjectPar.getString("buy_sell").equalsIgnoreCase("1") && jsonObjectPar.getString("document_verify").equalsIgnoreCase("2")) {
            activity.updateButton.setVisibility(View.GONE);
          }
          if (jsonObjectPar.getString("buy_sell").equalsIgnoreCase("0")) {
            // performClick runs the radio's click handling as if the user had tapped it. Any
            // buy_sell value other than "0" selects seller.
            activity.buyerRadio.performClick();
          } else {
            activity.sellerRadio.performClick();
          }
          Picasso gstPicasso = Picasso.with(activity);
          String gstLink = finalResult[1] + activity.gstStatus;
          RequestCreator gstRequest = gstPicasso.load(gstLink);
          gstRequest.into(activity.gstImage, new SellerBuyerImageCallback(activity));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Snackbar.make(activity.nestedScrollView, activity.getResources().getText(R.string.something_worng), Snackbar.LENGTH_LONG).show();
      }
    } else {
      // Uses the last field rather than the second, so a reply with only one field still shows its
      // text.
      Snackbar.make(activity.nestedScrollView, finalResult[finalResult.length - 1], Snackbar.LENGTH_LONG).show();
    }
  }
}
