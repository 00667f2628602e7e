/*
 * Validates the quantity typed on the RFQ product screen and, when it is valid and the device is
 * online, submits it through the activity's submitBid with the argument "2".
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.util.FormUtils;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

public final class RfqProductSubmitClickListener2 implements View.OnClickListener {
    public final RfqProductActivity activity;

    public RfqProductSubmitClickListener2(RfqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is closed, using the main content view's window token, before
        // validation runs, whatever the outcome.
        inputMethodManager.hideSoftInputFromWindow(activity.mainContent.getWindowToken(), 0);
        activity.quantity = FormUtils.textOf(activity.quantityPriceInput);
        // The pattern allows one to nine digits, so parseInt cannot overflow (at most 999999999),
        // and it runs only after the pattern matches. "0" and "000" then fail the test of not
        // being above zero, while "-3", "1.5" and "" fail the pattern.
        if (!activity.quantity.matches("[0-9]{1,9}") || Integer.parseInt(activity.quantity) <= 0) {
            Toasty.error(activity, activity.getResources().getString(R.string.enter_valid_qty), Toast.LENGTH_SHORT, true).show();
        } else if (activity.hasInternetConnection() == 1) {
            activity.submitBid("2");
        } else {
            Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }
}
