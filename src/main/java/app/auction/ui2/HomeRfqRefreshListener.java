/*
 * Pull-to-refresh handler for the home RFQ product list. It hides the list and the empty view,
 * starts the shimmer and empties the fragment's product list. It then fetches again when
 * getNetworkState returns 1, or warns about the connection otherwise.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.Fragment.HomeRfqFragment;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class HomeRfqRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeRfqFragment fragment;

    public HomeRfqRefreshListener(HomeRfqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerView.startShimmer();
        fragment.shimmerView.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        fragment.products = new ArrayList<>();
        if (fragment.getNetworkState() == 1) {
            fragment.fetchRfqData();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The spinner is stopped right away whichever branch ran, leaving the shimmer as the
        // loading sign.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
