/*
 * Opens a chooser of apps that can return any image type when the profile picture control is
 * tapped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.ProfileActivity;

/**
 * Presents a dialog to pick a new profile image.
 */

public final class PickImageClickListener implements View.OnClickListener {

  public final ProfileActivity activity;

  public PickImageClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    // The picked image comes back to the activity's onActivityResult tagged with request code 2.
    activity.startActivityForResult(Intent.createChooser(intent, "Choose Picture"), 2);
  }
}
