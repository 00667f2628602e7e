package app.listeners;

import android.content.Context;

import app.auction.ui2.BiddingHistoryFragment;
import app.auction.ui2.RfqProductCallbackImpl;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class RfqProductResponseListener2 implements c.a.b.q.b_2 {

    public final RfqProductActivity activity;

    public RfqProductResponseListener2(RfqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String s = (String) o;
        activity.progressDialog.a();
        activity.quantityEdit.setText("");
        activity.priceEdit.setText("");
        String[] parts = s.split("~@~");
        RfqProductActivity.RefreshCallback callback = activity.refreshCallback;
        if (callback != null) {
            // reload the fragment's list
            BiddingHistoryFragment fragment = ((RfqProductCallbackImpl) callback).fragment;
            fragment.items = new ArrayList<>();
            fragment.shimmerLayout.b();
            fragment.shimmerLayout.setVisibility(0);
            fragment.noInternetLayout.setVisibility(8);
            fragment.emptyLayout.setVisibility(8);
            if (fragment.getConnectivityStatus() == 1) {
                fragment.loadData();
            } else {
                e.a.a.a_2.c(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), 0, true).show();
                fragment.noInternetLayout.setVisibility(0);
            }
        }
        activity.detailsLayout.setVisibility(0);
        activity.priceLayout.setVisibility(0);
        activity.quantityLayout.setVisibility(0);
        activity.timeLayout.setVisibility(0);
        activity.statusLayout.setVisibility(0);
        activity.bidFormLayout.setVisibility(8);
        activity.historyHeader.setVisibility(0);
        activity.historyLayout.setVisibility(0);
        activity.loadData();
        boolean success = parts[0].equalsIgnoreCase("0");
        Context applicationContext = activity.getApplicationContext();
        (success ? e.a.a.a_2.d(applicationContext, parts[1], 0, true)
                : e.a.a.a_2.b(applicationContext, parts[1], 0, true)).show();
    }
}
