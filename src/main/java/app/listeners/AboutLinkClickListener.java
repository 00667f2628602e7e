/*
 * On click, opens the activity's linkUrl through a view intent; the URL is read at click time, so
 * a value set after construction is used.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.peldeto.miljulkar.Activities.AboutActivity;

public final class AboutLinkClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutLinkClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.linkUrl)));
    }
}
