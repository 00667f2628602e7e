/*
 * Click handler for resending the OTP. When the connectivity status is 1, it hides the keyboard
 * and calls sendOtpRequest with "2". Any other status shows the internet_check_msg text in a
 * Snackbar.
 */
package app.listeners;

import android.content.Context;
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
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.rootLayout.getWindowToken(), 0);
            // The keyboard is hidden using rootLayout's window token, so it does not matter which
            // view currently has focus.
            activity.sendOtpRequest("2");
        } else {
            Snackbar.make(activity.rootLayout, activity.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
        }
    }
}
