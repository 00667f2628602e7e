/*
 * Click handler for Home that opens the navigation drawer on the start edge, or closes it if it is
 * already open.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import in.peldeto.miljulkar.Activities.Home;

public final class HomeDrawerClickListener implements View.OnClickListener {

    public final Home activity;

    public HomeDrawerClickListener(Home activity) {
        this.activity = activity;
    }

    /**
     * START follows the layout direction: the drawer is on the left in left-to-right layouts and
     * on the right in right-to-left layouts.
     */
    @Override
    public final void onClick(View v) {
        // toggle the start drawer
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
