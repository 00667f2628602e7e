/*
 * Pull to refresh puts the screen into its loading look before fetching, and always ends the swipe
 * gesture at once.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.Activities.NotificationActivity;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

/** Reloads the notifications on pull to refresh. */
public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;

    public NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The list and the empty view are hidden and the shimmer placeholder starts before the
        // fetch, so stale content is not shown while loading.
        activity.recyclerView.setVisibility(View.GONE);
        activity.shimmerContainer.startShimmer();
        activity.shimmerContainer.setVisibility(View.VISIBLE);
        activity.noNotificationView.setVisibility(View.GONE);
        // When offline, only a warning is shown; the shimmer keeps running and the list stays
        // hidden.
        if (activity.isNetworkAvailable() == 1)
            activity.fetchNotifications();
        else
            Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        // The swipe spinner stops straight away whatever the outcome, because the shimmer now
        // marks the loading state.
        activity.swipeRefresh.setRefreshing(false);
    }
}
