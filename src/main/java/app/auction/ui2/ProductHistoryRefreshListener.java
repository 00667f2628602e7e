/*
 * Refresh handler for the second MOQ history fragment. The list and the empty view give way to a
 * running shimmer and items is emptied. loadMoqHistory then runs when isNetworkAvailable returns
 * 1; otherwise a connection warning appears.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class ProductHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MoqHistoryFragment2 fragment;

    public ProductHistoryRefreshListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerLayout.startShimmer();
        fragment.shimmerLayout.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        // The response listener appends to items, so it must be emptied before the reload, or the
        // old rows would appear again.
        fragment.items = new ArrayList<>();
        if (fragment.isNetworkAvailable() == 1) {
            fragment.loadMoqHistory();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        fragment.swipeRefresh.setRefreshing(false);
    }
}
