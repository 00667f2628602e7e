/*
 * Pull-to-refresh handler for the dashboard: it puts the screen back into its loading look,
 * replaces the four item lists with empty ones and reloads when checkNetwork() returns 1,
 * otherwise only warns.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DashboardFragment fragment;

    public DashboardRefreshListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.dashboardHeader.setVisibility(View.VISIBLE);
        fragment.shimmerView.startShimmer();
        fragment.shimmerView.setVisibility(View.VISIBLE);
        // Fresh lists are assigned before loadData runs, so the reload fills from empty instead of
        // appending to the previous rows.
        fragment.categoryItems = new ArrayList<>();
        fragment.sliderItems = new ArrayList<>();
        fragment.liveAuctionItems = new ArrayList<>();
        fragment.rfqProductItems = new ArrayList<>();
        if (fragment.checkNetwork() == 1) {
            fragment.loadData();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The swipe spinner stops at once in both branches; the shimmer stands in as the loading
        // indicator.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
