/*
 * Opens the about screen's website address when the view is clicked, passing it to whichever app
 * handles a view intent for that URI.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.peldeto.miljulkar.Activities.AboutActivity;

public final class AboutWebsiteClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutWebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no installed app can show the URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.websiteUrl));
        activity.startActivity(intent);
    }
}
