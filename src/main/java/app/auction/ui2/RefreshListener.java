/*
 * Runs on a swipe-to-refresh in RfqHistoryFragment. It shows the loading shimmer in place of the
 * list and replaces the item list with a new empty one so the reload starts from nothing. It then
 * calls loadHistory when isOnline returns 1, or shows a warning otherwise. The swipe spinner is
 * turned off immediately, whichever branch ran.
 */
package app.auction.ui2;

import java.util.ArrayList;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final RfqHistoryFragment fragment;

     public RefreshListener(RfqHistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

   @Override
    public final void onRefresh() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerLayout.startShimmer();
        fragment.shimmerLayout.setVisibility(View.VISIBLE);
        fragment.noCategoryLayout.setVisibility(View.GONE);
        fragment.items = new ArrayList<>();
        if (fragment.isOnline() == 1) {
            fragment.loadHistory();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }

        fragment.swipeRefresh.setRefreshing(false);
    }
}
