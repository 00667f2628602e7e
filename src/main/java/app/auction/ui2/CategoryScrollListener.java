/*
 * Updates the dashboard's page indicator each time a scroll comes to rest. It takes the last
 * visible item's position and counts six items per page.
 */
package app.auction.ui2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.peldeto.miljulkar.Fragment.DashboardFragment;

public class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final DashboardFragment fragment;

    public CategoryScrollListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list must use a LinearLayoutManager (or a subclass), or this cast throws.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findLastVisibleItemPosition();
            int noOfItemPerPage = 6;

            int currentPage = 0;

            // With pos 11: 11/6 is about 1.83, the ceiling is 2, minus 1 gives 1, and since that
            // is above 0 it becomes 0. With pos 0 the result is -1 and stays -1.
            double exactPage = (double) pos / (double) noOfItemPerPage;
            double roundedPage = Math.ceil(exactPage);
            currentPage = (int) roundedPage - 1;

            if (currentPage > 0) {
                currentPage = currentPage - 1;
            }

            fragment.pageIndicator.setCurrentPosition(currentPage);
        }
    }


}
