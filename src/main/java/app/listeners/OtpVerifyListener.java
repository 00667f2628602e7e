/*
 * Click handler for submitting the OTP. It copies the code from otpView into activity.enteredOtp.
 * If the connectivity status is 1 and the code is not empty, it hides the keyboard and calls
 * sendOtpRequest with "1"; otherwise a Snackbar explains why nothing was sent.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.OtpActivity;
import in.peldeto.miljulkar.R;

public final class OtpVerifyListener implements View.OnClickListener {

    public final OtpActivity activity;

    public OtpVerifyListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The code is saved on the activity, not in a local variable, so the activity keeps the
        // last value entered.
        activity.enteredOtp = activity.otpView.getOTP();
        // The server checks the entered code; only an empty one is refused here.
        if (activity.getConnectivityStatus() == 1 && !activity.enteredOtp.isEmpty()) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.rootLayout.getWindowToken(), 0);
            activity.sendOtpRequest("1");
        } else {
            int message;
            // An empty code takes priority. With no code and no connection, the user sees
            // empty_otp, not internet_check_msg.
            if (activity.enteredOtp.isEmpty()) {
                message = R.string.empty_otp;
            } else {
                message = R.string.internet_check_msg;
            }
            Snackbar.make(activity.rootLayout, activity.getResources().getText(message), Snackbar.LENGTH_LONG).show();
        }
    }
}
