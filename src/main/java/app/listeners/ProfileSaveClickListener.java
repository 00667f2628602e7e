/*
 * Saves the profile when save is pressed. It copies the four text fields onto the activity. Only
 * when the network check returns 1, the first and last names are longer than two characters, and
 * the email matches the pattern does it hide the keyboard and call updateProfile with "2".
 * Otherwise one message is shown, for the first check that fails, in the order first name, last
 * name, email, network.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.R;

import java.util.regex.Pattern;

public final class ProfileSaveClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firstName = activity.firstNameField.getText().toString();
        activity.middleName = activity.middleNameField.getText().toString();
        activity.lastName = activity.lastNameField.getText().toString();
        activity.email = activity.emailField.getText().toString();
        // Names need at least three characters here, and the checks below flag the same names.
        if ((activity.isNetworkAvailable() == 1) && activity.firstName.length() > 2 && activity.lastName.length() > 2 && Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(activity.email).matches()) {

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the scroll view's window token before the update
            // starts.
            inputMethodManager.hideSoftInputFromWindow(activity.scrollView.getWindowToken(), 0);
            activity.updateProfile("2");

        } else {
            if (activity.firstName.length() <= 2) {

                activity.firstNameField.setError(activity.getResources().getString(R.string.invaild_first_name));
            } else if (activity.lastName.length() <= 2) {

                activity.lastNameField.setError(activity.getResources().getString(R.string.invaild_last_name));
            } else if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(activity.email).matches()) {

                activity.emailField.setError(activity.getResources().getString(R.string.empty_email));
            } else {

                // This branch is reached only when every field passes, so the internet message
                // means the network check alone failed.
                Snackbar.make(activity.scrollView, activity.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
