/*
 * Pull-to-refresh handler for the home MOQ list. It hides the list and the empty view behind a
 * running shimmer and replaces the fragment's items with an empty list. It then reloads when
 * checkNetwork returns 1, or shows a connection warning otherwise.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.Fragment.HomeMoqFragment;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class HomeMoqRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeMoqFragment fragment;

    public HomeMoqRefreshListener(HomeMoqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerView.startShimmer();
        fragment.shimmerView.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        fragment.moqItems = new ArrayList<>();
        if (fragment.checkNetwork() == 1) {
            fragment.loadMoqData();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The refresh spinner is cleared immediately in both branches, because the shimmer marks
        // the load instead.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
