package app.listeners;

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
        activity.recyclerView.setVisibility(8);
        activity.shimmerLayout.startShimmer();
        activity.shimmerLayout.setVisibility(0);
        activity.emptyView.setVisibility(8);
        activity.productList = new ArrayList<>();
        if (activity.getConnectivityStatus() == 1) {
            activity.loadProducts();
        } else {
            Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), 0, true).show();
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
