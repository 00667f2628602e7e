/*
 * Handles the raw reply to a profile image upload, which is a JSON object with an error flag and a
 * message. On success it shows the message and loads the new image into the profile view, cropped
 * to a circle. If the server reports an error, the message is shown as an error toast. If the JSON
 * cannot be read, a generic error toast is shown.
 */
package app.listeners;

import android.widget.Toast;

import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.R;

import app.auction.ui.CircleTransform;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

/*
 * This is used to parse the server json response and
 * if json response is in proper format, load that image into the profile image view
 */

public final class ProfileImageResponseListener implements Listener<NetworkResponse> {

  public final ProfileActivity activity;

  public ProfileImageResponseListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(NetworkResponse response) {
    activity.loader.dismiss();
    try {
      // The body is decoded with the platform default charset; the response headers are not
      // consulted.
      JSONObject jsonObject = new JSONObject(new String(response.data));
      if (!jsonObject.getBoolean("error")) {
        Toasty.success(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
        // The new image's URL is image_link with image_name appended as is.
        String imageLink = jsonObject.getString("image_link") + jsonObject.getString("image_name");
        RequestCreator requestImage = Picasso.with(activity).load(imageLink);
        requestImage.transform(new CircleTransform());
        requestImage.into(activity.profileImage, new ProfileThumbLoadCallback(activity));
      } else {
        Toasty.error(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
    }
  }
}
