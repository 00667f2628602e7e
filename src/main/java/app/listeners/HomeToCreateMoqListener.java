/*
 * Click handler on Home that starts CreateMoqActivity with a custom transition. Home is not
 * finished, so it stays below on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.R;

public final class HomeToCreateMoqListener implements View.OnClickListener {

    public final Home activity;

    public HomeToCreateMoqListener(Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateMoqActivity.class));
        // This call must come right after startActivity, because it overrides that transition:
        // slide_in_right for the screen that enters and anim_nothing for Home.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
