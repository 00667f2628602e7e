/*
 * Opens the terms and conditions screen from the login screen, sliding it in from the right.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.TermsAndConditionsActivity;
import in.peldeto.miljulkar.R;

/**
 * Handles the click event on terms and conditions text
 */

public final class TermsClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public TermsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so it replaces the default transition. anim_nothing
        // keeps the current screen still while the new one slides over it.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
