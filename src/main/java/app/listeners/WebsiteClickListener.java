package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.peldeto.miljulkar.Activities.AboutActivity;

/*
 * Handles the click event on website address to open that website in browser
 */

public final class WebsiteClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public WebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity's websiteUrl is used as it is, so it must include a scheme for a browser to
        // handle it.
        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.websiteUrl));
        activity.startActivity(intentUrl);
    }
}
