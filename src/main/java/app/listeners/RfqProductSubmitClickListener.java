/*
 * Submit handler for a bid on the RFQ product screen. It hides the keyboard and copies the
 * after-price field into the activity's quantity. It calls submitBid("3") only when that text is a
 * positive whole number and the connection check returns 1. Otherwise it shows a warning or an
 * invalid-price toast.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

public final class RfqProductSubmitClickListener implements View.OnClickListener {
    public final RfqProductActivity activity;

    @Override
    public final void onClick(View view) {
        Toast toast;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.mainContent.getWindowToken(), 0);
        activity.quantity = activity.quantityPriceAfterInput.getText().toString();
        // Nine digits at most keeps parseInt inside int range; all-zero input such as "00" matches
        // the regex but fails the > 0 test.
        if (activity.quantity.matches("[0-9]{1,9}") && Integer.parseInt(activity.quantity) > 0) {
            if (activity.hasInternetConnection() != 1) {
                toast = Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true);
            } else {
                activity.submitBid("3");
                return;
            }
        } else {
            toast = Toasty.error(activity, activity.getResources().getString(R.string.enter_valid_price), Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }

    public RfqProductSubmitClickListener(RfqProductActivity activity) {
        this.activity = activity;
    }
}
