/*
 * Refresh handler for the MOQ history screen. It hides the list and the empty view behind a
 * running shimmer and resets moqList to an empty list. It then reloads the history when
 * isNetworkAvailable returns 1; when offline it only warns.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

public final class MoqHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MoqHistoryFragment fragment;

    public MoqHistoryRefreshListener(MoqHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerLayout.startShimmer();
        fragment.shimmerLayout.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        fragment.moqList = new ArrayList<>();
        if (fragment.isNetworkAvailable() == 1) {
            fragment.loadHistory();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The swipe spinner is turned off at once in both branches.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
