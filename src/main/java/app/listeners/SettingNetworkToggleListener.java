/*
 * Switch listener on the settings screen. It sends the new notification choice through the
 * activity only while a network is connected and available. When offline it shows a snackbar, and
 * the switch keeps its new position.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CompoundButton;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SettingActivity;
import in.peldeto.miljulkar.R;

public final class SettingNetworkToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    // Sends "0" when checked and "1" when unchecked, only while online
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // getActiveNetworkInfo returns null when no network is active, which the null check treats
        // as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isConnected) {
            activity.updateNotificationStatus(isChecked ? "0" : "1");
        } else {
            Snackbar snackbar = Snackbar.make(activity.scrollView, activity.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    public SettingNetworkToggleListener(SettingActivity activity) {
        this.activity = activity;
    }
}
