/*
 * Handles a successful reply for RfqProductActivity. It hides the loader, clears both
 * quantity-price inputs, reloads the bidding history through the activity's callback, makes the
 * day, hour, minute, second and input views visible again, and reloads the product info. Finally
 * it shows part 1 of the "~@~"-split reply as a success or error toast.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.auction.ui2.BiddingHistoryFragment;
import app.auction.ui2.RfqProductCallbackImpl;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class RfqProductResponseListener2 implements Response.Listener {

    public final RfqProductActivity activity;

    public RfqProductResponseListener2(RfqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object reply) {
        String response = (String) reply;
        activity.loader.dismiss();
        activity.quantityPriceInput.setText("");
        activity.quantityPriceAfterInput.setText("");
        String[] parts = response.split("~@~");
        // A null bidCallback skips only the history reload; every other step still runs.
        RfqProductActivity.BidCallback callback = activity.bidCallback;
        if (callback != null) {
            // reload the fragment's list
            BiddingHistoryFragment fragment = ((RfqProductCallbackImpl) callback).fragment;
            // A fresh list is set before loading so new entries are not added to the old ones, and
            // the shimmer shows while the list loads.
            fragment.biddings = new ArrayList<>();
            fragment.shimmerContainer.startShimmer();
            fragment.shimmerContainer.setVisibility(View.VISIBLE);
            fragment.noBiddingView.setVisibility(View.GONE);
            fragment.noBiddingView.setVisibility(View.GONE);
            // Status 1 triggers the reload. Any other value shows a warning and the no-bidding
            // view, so the list area is not left blank.
            if (fragment.isNetworkAvailable() == 1) {
                fragment.loadBiddingHistory();
            } else {
                Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
                fragment.noBiddingView.setVisibility(View.VISIBLE);
            }
        }
        // These views are shown, and biddingClosedText hidden, whatever the reply says. This
        // happens before loadProductInfo refreshes the product data.
        activity.daysView.setVisibility(View.VISIBLE);
        activity.hoursView.setVisibility(View.VISIBLE);
        activity.minutesView.setVisibility(View.VISIBLE);
        activity.secondsView.setVisibility(View.VISIBLE);
        activity.biddingInputLayout.setVisibility(View.VISIBLE);
        activity.biddingClosedText.setVisibility(View.GONE);
        activity.userNameLayout.setVisibility(View.VISIBLE);
        activity.userQtyLayout.setVisibility(View.VISIBLE);
        activity.loadProductInfo();
        // Only part 0 equal to "0" (ignoring case) counts as success. For example, "0~@~msg" shows
        // msg as a success toast, while "1~@~msg" shows it as an error toast.
        boolean success = parts[0].equalsIgnoreCase("0");
        Context applicationContext = activity.getApplicationContext();
        (success ? Toasty.success(applicationContext, parts[1], Toast.LENGTH_SHORT, true)
                : Toasty.error(applicationContext, parts[1], Toast.LENGTH_SHORT, true)).show();
    }
}
