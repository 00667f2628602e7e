/*
 * Opens the profile screen from the settings screen with a slide-in-from-right animation.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.Activities.SettingActivity;
import in.peldeto.miljulkar.R;

public final class SettingProfileClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingProfileClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
        // This call has to follow startActivity to apply to this transition; anim_nothing is used
        // for the settings screen being left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
