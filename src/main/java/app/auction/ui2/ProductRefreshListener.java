/*
 * Pull-to-refresh for an RfqCategoryFragment: it switches to the shimmer, empties
 * fragment.products and calls loadProducts() when isNetworkAvailable() returns 1; offline it warns
 * and undoes the view changes.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

public final class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RfqCategoryFragment fragment;

    public ProductRefreshListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onRefresh() {
        // Captured before any change so the offline branch can put back exactly what was visible,
        // list or empty view.
        int listShown = fragment.recyclerView.getVisibility(), emptyShown = fragment.noCategoryView.getVisibility();
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.shimmerView.startShimmer();
        fragment.shimmerView.setVisibility(View.VISIBLE);
        fragment.noCategoryView.setVisibility(View.GONE);
        // ProductListResponseListener appends to fragment.products, so starting from a new list
        // keeps earlier rows from repeating.
        fragment.products = new ArrayList<>();
        if (fragment.isNetworkAvailable() == 1) {
            fragment.loadProducts();
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Nothing is fetched, so the list or empty view shown before the pull comes back
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(listShown);
            fragment.noCategoryView.setVisibility(emptyShown);
        }
        // The spinner is stopped immediately in both branches; the shimmer shows loading progress
        // instead.
        fragment.refreshView.setRefreshing(false);
    }
}
