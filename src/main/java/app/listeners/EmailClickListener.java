/*
 * Opens a mail app addressed to the about screen's email when the contact address is tapped.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.peldeto.miljulkar.Activities.AboutActivity;

/*
 * Handles the click event on contact email address to enable mail functionality
 */

public final class EmailClickListener implements View.OnClickListener {
  public final AboutActivity activity;

  public EmailClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    // ACTION_SENDTO with a mailto: URI offers only apps that handle email. The address is read
    // from the activity at click time.
    intent.setData(Uri.parse("mailto:" + activity.email));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
