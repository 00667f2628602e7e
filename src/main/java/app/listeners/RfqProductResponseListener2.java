package app.listeners;

import android.content.Context;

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
    public final void onResponse(Object o) {
        String s = (String) o;
        activity.loader.dismiss();
        activity.quantityPriceInput.setText("");
        activity.quantityPriceAfterInput.setText("");
        String[] parts = s.split("~@~");
        RfqProductActivity.BidCallback callback = activity.bidCallback;
        if (callback != null) {
            // reload the fragment's list
            BiddingHistoryFragment fragment = ((RfqProductCallbackImpl) callback).fragment;
            fragment.biddings = new ArrayList<>();
            fragment.shimmerContainer.startShimmer();
            fragment.shimmerContainer.setVisibility(0);
            fragment.noBiddingView.setVisibility(8);
            fragment.noBiddingView.setVisibility(8);
            if (fragment.isNetworkAvailable() == 1) {
                fragment.loadBiddingHistory();
            } else {
                Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), 0, true).show();
                fragment.noBiddingView.setVisibility(0);
            }
        }
        activity.daysView.setVisibility(0);
        activity.hoursView.setVisibility(0);
        activity.minutesView.setVisibility(0);
        activity.secondsView.setVisibility(0);
        activity.biddingInputLayout.setVisibility(0);
        activity.biddingClosedText.setVisibility(8);
        activity.userNameLayout.setVisibility(0);
        activity.userQtyLayout.setVisibility(0);
        activity.loadProductInfo();
        boolean success = parts[0].equalsIgnoreCase("0");
        Context applicationContext = activity.getApplicationContext();
        (success ? Toasty.success(applicationContext, parts[1], 0, true)
                : Toasty.error(applicationContext, parts[1], 0, true)).show();
    }
}
