/*
 * Toggles Home's floating action menu. Closing is handed to Home.closeFabMenu. Opening is done
 * here: the isFabMenuOpen flag is set, and both the menu layout and its overlay are made visible.
 */
package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.Home;

public final class HomeToggleListener implements View.OnClickListener {

    public final Home activity;

    public HomeToggleListener(Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isFabMenuOpen) {
            activity.closeFabMenu();
        } else {
            activity.isFabMenuOpen = true;
            activity.fabMenuLayout.setVisibility(View.VISIBLE);
            activity.fabMenuOverlay.setVisibility(View.VISIBLE);
        }
    }
}
