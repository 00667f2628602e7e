package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.R;

import java.util.regex.Pattern;

/**
 * Validates the profile form and saves it only when the network is up and every field passes.
 */
public final class ProfileSaveClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProfileActivity _self = activity;
        _self.firstName = _self.firstNameField.getText().toString();
        _self.middleName = _self.middleNameField.getText().toString();
        _self.lastName = _self.lastNameField.getText().toString();
        _self.email = _self.emailField.getText().toString();
        // Names need at least three characters here, and the checks below flag the same names.
        if ((_self.isNetworkAvailable() == 1) && _self.firstName.length() > 2 && _self.lastName.length() > 2 && Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(_self.email).matches()) {

            // The keyboard is closed before saving so it does not cover the screen.
            InputMethodManager inputMethodManager = (InputMethodManager) _self.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(_self.scrollView.getWindowToken(), 0);
            _self.updateProfile("2");

        } else {
            // Only the first failing field gets an error; the network message is shown only when
            // all three fields pass the checks below.
            if (_self.firstName.length() <= 2) {

                _self.firstNameField.setError(_self.getResources().getString(R.string.invaild_first_name));
            } else if (_self.lastName.length() <= 2) {

                _self.lastNameField.setError(_self.getResources().getString(R.string.invaild_last_name));
            } else if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(_self.email).matches()) {

                _self.emailField.setError(_self.getResources().getString(R.string.empty_email));
            } else {

                Snackbar.make(_self.scrollView, _self.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
