/*
 * Pull-to-refresh for an RfqHistoryFragment2: hides the list and empty layout, starts the shimmer,
 * resets rfqList and calls loadRfqHistory() when isNetworkAvailable() returns 1, otherwise only
 * shows the internet warning.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

public final class RfqHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RfqHistoryFragment2 fragment;

    public RfqHistoryRefreshListener(RfqHistoryFragment2 rfqHistoryFragment2) {
        this.fragment = rfqHistoryFragment2;
    }

    @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerContainer.startShimmer();
        fragment.shimmerContainer.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        // A fresh list is assigned before loading so the reload starts with no rows.
        fragment.rfqList = new ArrayList<>();
        if (fragment.isNetworkAvailable() == 1) {
            fragment.loadRfqHistory();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // Cleared in both branches; when offline the views keep the loading state set above.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
