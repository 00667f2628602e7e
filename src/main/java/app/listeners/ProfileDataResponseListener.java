/*
 * Handles two kinds of profile reply, chosen by the mode given at construction. Mode "1" fills the
 * profile form from JSON; any other mode treats the reply as the result of saving the profile. The
 * reply is text split on "~@~", and its first field is the status, with "0" meaning success. On a
 * load, the third field holds a JSON array of profile records and the second holds the base URL
 * for the image. On a save, the built full name is stored in preferences and the message in the
 * second field is shown.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.ProfileActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auction.ui.CircleTransform;
import com.android.volley.Response.Listener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/*
 * This is used to parse the server json response and
 * if json response is in proper format, load that data into profile page
 */

public final class ProfileDataResponseListener implements Listener<String> {

  public final ProfileActivity activity;
  /**
   * Compared case-insensitively with "1"; any other value, including an empty one, selects the
   * save branch.
   */
  public final String mode;

  public ProfileDataResponseListener(ProfileActivity activity, String mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public final void onResponse(String response) {
    activity.loader.dismiss();
    String[] finalResult = response.split("~@~");
    if (finalResult[0].equalsIgnoreCase("0")) {
      if (mode.equalsIgnoreCase("1")) {
        try {
          JSONArray jsonArray = new JSONArray(finalResult[2]);
          // Each record overwrites the same fields, so when there are several records the last one
          // wins.
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjectPar = jsonArray.getJSONObject(i);
            activity.firstNameField.setText(jsonObjectPar.getString("first_name"));
            activity.middleNameField.setText(jsonObjectPar.getString("middle_name"));
            activity.lastNameField.setText(jsonObjectPar.getString("last_name"));
            activity.mobileField.setText(jsonObjectPar.getString("mobile_no"));
            // The server sends the text "null" for a missing email; in that case the field keeps
            // its current text.
            if (!jsonObjectPar.getString("email_id").equalsIgnoreCase("null")) {
              activity.emailField.setText(jsonObjectPar.getString("email_id"));
            }
            String profileImage = jsonObjectPar.getString("profile_image");
            // The image URL is the second reply field with the file name appended directly,
            // without adding a separator.
            String imageLink = finalResult[1] + profileImage;
            RequestCreator requestImage = Picasso.with(activity).load(imageLink);
            requestImage.transform(new CircleTransform());
            requestImage.into(activity.profileImage, new ProfileImageLoadCallback(activity));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        // An empty middle name gets its own branch to avoid a double space, so first "First" and
        // last "Last" give "First Last" rather than "First  Last".
        if (activity.middleName.equalsIgnoreCase("")) {
          activity.prefsEditor.putString("user_name", activity.firstName + " "
                  + activity.lastName);
        } else {
          activity.prefsEditor.putString("user_name", activity.firstName + " "
                  + activity.middleName + " " + activity.lastName);
        }
        // apply writes the preferences asynchronously, and the snackbar below does not wait for
        // it.
        activity.prefsEditor.apply();
        Snackbar.make(activity.scrollView, finalResult[1], Snackbar.LENGTH_LONG).show();
      }
    } else {
      Snackbar.make(activity.scrollView, finalResult[1], Snackbar.LENGTH_LONG).show();
    }
  }
}
