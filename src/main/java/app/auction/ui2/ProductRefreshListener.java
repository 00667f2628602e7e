package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

/**
 * Pull-to-refresh handler that hides the grid and empty view, shows the shimmer and reloads
 * products.
 */
public final class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RfqCategoryFragment fragment;

    public ProductRefreshListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onRefresh() {
        RfqCategoryFragment rfqCategoryFragment = this.fragment;
        int listShown = rfqCategoryFragment.recyclerView.getVisibility(), emptyShown = rfqCategoryFragment.noCategoryView.getVisibility();
        rfqCategoryFragment.recyclerView.setVisibility(View.GONE);
        rfqCategoryFragment.shimmerView.startShimmer();
        rfqCategoryFragment.shimmerView.setVisibility(View.VISIBLE);
        rfqCategoryFragment.noCategoryView.setVisibility(View.GONE);
        // A new list is assigned so the reload starts empty rather than adding to the old rows.
        rfqCategoryFragment.products = new ArrayList<>();
        if (rfqCategoryFragment.isNetworkAvailable() == 1) {
            rfqCategoryFragment.loadProducts();
        } else {
            Toasty.warning(rfqCategoryFragment.getContext(), rfqCategoryFragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Nothing is fetched, so the list or empty view shown before the pull comes back
            rfqCategoryFragment.shimmerView.stopShimmer();
            rfqCategoryFragment.shimmerView.setVisibility(View.GONE);
            rfqCategoryFragment.recyclerView.setVisibility(listShown);
            rfqCategoryFragment.noCategoryView.setVisibility(emptyShown);
        }
        // The spinner stops at once while the shimmer shows loading until the response listener
        // hides it.
        rfqCategoryFragment.refreshView.setRefreshing(false);
    }
}
