package app.auction.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

/**
 * Pull-to-refresh handler that resets the dashboard to its loading state and reloads.
 */
public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DashboardFragment fragment;

    public DashboardRefreshListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onRefresh() {
        DashboardFragment dashboardFragment = this.fragment;
        dashboardFragment.emptyLayout.setVisibility(8);
        dashboardFragment.dashboardHeader.setVisibility(0);
        dashboardFragment.shimmerView.startShimmer();
        dashboardFragment.shimmerView.setVisibility(0);
        // The lists are replaced, not cleared, so adapters still holding the old lists keep their
        // old data until rebound.
        dashboardFragment.categoryItems = new ArrayList<>();
        dashboardFragment.sliderItems = new ArrayList<>();
        dashboardFragment.liveAuctionItems = new ArrayList<>();
        dashboardFragment.rfqProductItems = new ArrayList<>();
        // Without a connection the shimmer stays visible and only a toast is shown.
        if (dashboardFragment.checkNetwork() == 1) {
            dashboardFragment.loadData();
        } else {
            Toasty.warning(dashboardFragment.getContext(), dashboardFragment.getResources().getString(R.string.internet_check_msg), 0, true).show();
        }
        // The spinner is stopped at once; loadData finishes asynchronously, and the shimmer marks
        // loading instead.
        dashboardFragment.swipeRefresh.setRefreshing(false);
    }
}
