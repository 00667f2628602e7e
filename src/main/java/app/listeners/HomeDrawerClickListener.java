package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.Home;

public final class HomeDrawerClickListener implements View.OnClickListener {

    public final Home activity;

    public HomeDrawerClickListener(Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // toggle the start (8388611) drawer
        if (activity.drawerLayout.isDrawerOpen(8388611)) {
            activity.drawerLayout.closeDrawer(8388611);
        } else {
            activity.drawerLayout.openDrawer(8388611);
        }
    }
}
