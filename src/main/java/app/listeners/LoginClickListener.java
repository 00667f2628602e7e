/*
 * Handles the login button. It reads the typed mobile number and checks both the network and the
 * number's length. On success it hides the keyboard, shows the loader and sends a POST login
 * request on a new Volley queue. The reply goes to LoginResponseListener or LoginErrorListener2,
 * the attempt uses LoginRetryPolicy, and a cache-clearing finish listener is attached to the
 * queue. The number is stored on the activity first, because LoginRequest reads it from there when
 * building its form.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.R;

/*
 * Checks the entered mobile number and the network state, then sends the login request
 */

public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        loginActivity.savedNumber = loginActivity.mobileNumber.getText().toString();
        ConnectivityManager connectivityManager = (ConnectivityManager) loginActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        // Both checks must pass. A connected device with a 9-digit number falls to the length
        // branch, and an offline device with a 10-digit number gets the snackbar. A number of 11
        // or more characters also reaches the snackbar branch, whatever the network state.
        if (isConnected && loginActivity.savedNumber.length() == 10) {
            InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(loginActivity.loginLayout.getWindowToken(), 0);
            loginActivity.loader.show(Boolean.FALSE);
            LoginRequest loginRequest = new LoginRequest(loginActivity, Request.Method.POST, loginActivity.loginUrl, new LoginResponseListener(loginActivity), new LoginErrorListener2(loginActivity));
            // A new queue is created on every click, with HurlStack as its HTTP stack.
            RequestQueue queue = Volley.newRequestQueue(loginActivity, new HurlStack());
            // The retry policy is set before the request is queued, so the first attempt uses it.
            loginRequest.setRetryPolicy(new LoginRetryPolicy(loginActivity));
            queue.add(loginRequest);
            // The finish listener belongs to this click's queue only and is added after the
            // request has been queued.
            queue.addRequestFinishedListener(new LoginCacheClearListener(queue));
        } else if (loginActivity.savedNumber.length() < 10) {
            loginActivity.mobileNumber.setError(loginActivity.getResources().getString(R.string.invaild_mobile_no));
        } else {
            Snackbar.make(loginActivity.loginLayout, loginActivity.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
        }
    }
}
