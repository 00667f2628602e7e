/*
 * Handles a pull-to-refresh on the bidding history screen. It swaps the list for a running shimmer
 * placeholder and clears the fragment's bidding list. It then reloads when the network check
 * reports 1, and otherwise warns and puts the earlier views back.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class BiddingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BiddingHistoryFragment fragment;

    public BiddingRefreshListener(BiddingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Both visibilities are saved before anything is hidden, so that the offline branch can
        // restore exactly what was on screen.
        int listShown = fragment.biddingList.getVisibility(), emptyShown = fragment.noBiddingView.getVisibility();
        fragment.biddingList.setVisibility(View.GONE);
        fragment.shimmerContainer.startShimmer();
        fragment.shimmerContainer.setVisibility(View.VISIBLE);
        fragment.noBiddingView.setVisibility(View.GONE);
        // The old entries are dropped before any reload starts.
        fragment.biddings = new ArrayList<>();
        if (fragment.isNetworkAvailable() == 1) {
            fragment.loadBiddingHistory();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Nothing is fetched, so the list or empty view shown before the pull comes back
            fragment.shimmerContainer.stopShimmer();
            fragment.shimmerContainer.setVisibility(View.GONE);
            fragment.biddingList.setVisibility(listShown);
            fragment.noBiddingView.setVisibility(emptyShown);
        }
        // The spinner is stopped at once in both branches, because the shimmer stands for the
        // ongoing load.
        fragment.refreshLayout.setRefreshing(false);
    }
}
