/*
 * Toggles the home screen's floating menu: an open menu is closed through closeFabMenu; otherwise
 * the flag is set and both the overlay and the menu layout are made visible.
 */
package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.Home;

public final class HomeToggleClickListener implements View.OnClickListener {
    public final Home home;

    public HomeToggleClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        if (home.isFabMenuOpen) {
            home.closeFabMenu();
            return;
        }
        home.isFabMenuOpen = true;
        home.fabMenuOverlay.setVisibility(View.VISIBLE);
        home.fabMenuLayout.setVisibility(View.VISIBLE);
    }
}
