/*
 * Pull-to-refresh handler for ViewallActivity. It hides the grid, starts the shimmer, hides the
 * empty view and sets a fresh productList. It then reloads through loadProducts when the
 * connectivity status is 1, or shows a warning toast otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

public final class ViewallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ViewallActivity activity;

    public ViewallRefreshListener(ViewallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.recyclerView.setVisibility(View.GONE);
        activity.shimmerLayout.startShimmer();
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // A new list is required because ViewallResponseListener adds to activity.productList;
        // reusing the old list would show every product twice.
        activity.productList = new ArrayList<>();
        if (activity.getConnectivityStatus() == 1) {
            activity.loadProducts();
        } else {
            Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The refresh spinner is stopped at once, without waiting for the load; the shimmer shows
        // progress instead.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
