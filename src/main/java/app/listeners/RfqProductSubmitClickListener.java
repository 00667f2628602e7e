package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

/**
 * Checks the entered price, then submits the bid.
 */
public final class RfqProductSubmitClickListener implements View.OnClickListener {
    public final RfqProductActivity activity;

    @Override
    public final void onClick(View view) {
        Toast toast;
        RfqProductActivity rfqProductActivity = activity;
        InputMethodManager inputMethodManager = (InputMethodManager) rfqProductActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before any toast appears.
        inputMethodManager.hideSoftInputFromWindow(rfqProductActivity.mainContent.getWindowToken(), 0);
        rfqProductActivity.quantity = rfqProductActivity.quantityPriceAfterInput.getText().toString();
        // parseInt throws on decimals such as "10.5", on non-digits and on values beyond int
        // range.
        if (rfqProductActivity.quantity.matches("[0-9]{1,9}") && Integer.parseInt(rfqProductActivity.quantity) > 0) {
            if (rfqProductActivity.hasInternetConnection() != 1) {
                toast = Toasty.warning(rfqProductActivity, rfqProductActivity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true);
            } else {
                // "3" is the bid type passed to submitBid for this button.
                rfqProductActivity.submitBid("3");
                return;
            }
        } else {
            toast = Toasty.error(rfqProductActivity, rfqProductActivity.getResources().getString(R.string.enter_valid_price), Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }

    public RfqProductSubmitClickListener(RfqProductActivity activity) {
        this.activity = activity;
    }
}
