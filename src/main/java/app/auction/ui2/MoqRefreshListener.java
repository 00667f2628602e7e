package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;

/**
 * Swipe refresh for the MOQ product grid: clears the products and loads them again.
 */
public final class MoqRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MoqCategoryFragment fragment;

    //Refreshing the page again and fetching products from the server
    @Override
    public final void onRefresh() {
        int listShown = fragment.recyclerView.getVisibility(), emptyShown = fragment.noCategoryView.getVisibility();
        fragment.recyclerView.setVisibility(View.GONE);

        fragment.shimmerView.startShimmer();
        fragment.shimmerView.setVisibility(View.VISIBLE);

        fragment.noCategoryView.setVisibility(View.GONE);
        // A new empty list is needed because the response listener adds to products and does not
        // clear them.
        fragment.products = new ArrayList<>();
        //Checking internet connection
        if(fragment.isNetworkAvailable() == 1){
            //Executing the product load task
            fragment.loadProducts();
        }
        else{
            //Displaying message on the screen if there is no internet connection
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Nothing is fetched, so the list or empty view shown before the pull comes back
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(listShown);
            fragment.noCategoryView.setVisibility(emptyShown);
        }
        // Runs at once, not after the load. From here on the shimmer is the only progress sign.
        fragment.refreshView.setRefreshing(false);
    }

    public MoqRefreshListener(MoqCategoryFragment fragment) {
        this.fragment = fragment;
    }
}
