package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.OtpActivity;
import in.peldeto.miljulkar.R;

public final class OtpResendListener implements View.OnClickListener {

    public final OtpActivity activity;

    public OtpResendListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.getConnectivityStatus() == 1) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.rootLayout.getWindowToken(), 0);
            activity.sendOtpRequest("2");
        } else {
            Snackbar.make(activity.rootLayout, activity.getResources().getText(R.string.internet_check_msg), 0).show();
        }
    }
}
