/*
 * Turns the notifications reply into NotificationItem rows appended to the activity's list, then
 * installs a fresh adapter and swaps the shimmer for either the list or the empty view. The body
 * is a JSON array of groups. Each group holds an image base URL and a string field that itself
 * contains a JSON array of notifications.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.auction.ui.NotificationAdapter;
import app.auction.model.NotificationItem;

import in.peldeto.miljulkar.Activities.NotificationActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

/** Parses the notifications response and shows it in the list. */
public final class NotificationResponseListener implements Response.Listener {
    public final NotificationActivity activity;

    public NotificationResponseListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        try {
            JSONArray array = new JSONArray(body);
            int i = 0;
            while (i < array.length()) {
                JSONObject jsonObject = array.getJSONObject(i);
                // imageBaseUrl is overwritten for each group. Each item's image link uses the
                // current group's value at the moment the item is added.
                activity.imageBaseUrl = jsonObject.getString("image_link_product");
                try {
                    // notification_data is a string that is parsed again as JSON. If it or one of
                    // its items is malformed, the rest of that group is skipped and logged, items
                    // already added stay in the list, and the next group is still read.
                    JSONArray dataArray = new JSONArray(jsonObject.getString("notification_data"));
                    int j = 0;
                    while (j < dataArray.length()) {
                        JSONObject item = dataArray.getJSONObject(j);
                        // The image link is the base plus the file name, so a base "B/" with
                        // main_image "x.jpg" gives "B/x.jpg". Items are appended, and the list is
                        // not cleared in this method.
                        activity.notifications.add(new NotificationItem(item.getString("entry_date"), item.getString("title"), item.getString("message"), item.getString("p_id"), item.getString("actual_p_id"), activity.imageBaseUrl + item.getString("main_image"), item.getString("include_image"), item.getString("moq_rfq")));
                        j++;
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                i = i + 1;
            }
            // A new adapter over the whole list is built on each reply. A GridLayoutManager with
            // one column lays the items out as a plain vertical list.
            activity.notificationAdapter = new NotificationAdapter(activity.notifications, activity);
            activity.recyclerView.setHasFixedSize(true);
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            activity.recyclerView.setAdapter(activity.notificationAdapter);
            activity.shimmerContainer.stopShimmer();
            activity.shimmerContainer.setVisibility(View.GONE);
            // The empty view is only shown when no item was added.
            if (activity.notifications.size() == 0) {
                activity.noNotificationView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
