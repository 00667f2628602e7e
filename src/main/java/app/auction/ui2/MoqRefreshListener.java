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
        MoqCategoryFragment instance = this.fragment;
        int listShown = instance.recyclerView.getVisibility(), emptyShown = instance.noCategoryView.getVisibility();
        instance.recyclerView.setVisibility(View.GONE);

        instance.shimmerView.startShimmer();
        instance.shimmerView.setVisibility(View.VISIBLE);

        instance.noCategoryView.setVisibility(View.GONE);
        // A new empty list is needed because the response listener adds to products and does not
        // clear them.
        instance.products = new ArrayList<>();
        //Checking internet connection
        if(instance.isNetworkAvailable() == 1){
            //Executing the product load task
            instance.loadProducts();
        }
        else{
            //Displaying message on the screen if there is no internet connection
            Toasty.warning(instance.getContext(), instance.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Nothing is fetched, so the list or empty view shown before the pull comes back
            instance.shimmerView.stopShimmer();
            instance.shimmerView.setVisibility(View.GONE);
            instance.recyclerView.setVisibility(listShown);
            instance.noCategoryView.setVisibility(emptyShown);
        }
        // Runs at once, not after the load. From here on the shimmer is the only progress sign.
        instance.refreshView.setRefreshing(false);
    }

    public MoqRefreshListener(MoqCategoryFragment fragment) {
        this.fragment = fragment;
    }
}
