/*
 * Turns the server's product JSON into ProductItem entries and shows them in ViewallActivity's
 * two-column grid. The reply is an array of objects. Each object gives an image base link and a
 * current_moq field, which holds another JSON array encoded as a string; the items of that inner
 * array are added to activity.productList. After parsing, a new adapter is set, the shimmer stops,
 * and either the grid or the empty view is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;
import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class ViewallResponseListener implements Response.Listener {

    public final ViewallActivity activity;

    public ViewallResponseListener(ViewallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object reply) {
        String response = (String) reply;
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // imageBaseUrl is overwritten for each outer object, so every inner item's image
                // link uses the base of the object it came from. After the loop the field holds
                // the last object's value.
                activity.imageBaseUrl = jsonObject.getString("image_link_product");
                try {
                    // current_moq is read as a string and then parsed again. If it is invalid or
                    // missing, the inner catch skips the rest of that object's products, and
                    // parsing continues with the next object.
                    JSONArray moqArray = new JSONArray(jsonObject.getString("current_moq"));
                    for (int j = 0; j < moqArray.length(); j++) {
                        JSONObject item = moqArray.getJSONObject(j);
                        // The second argument joins prefix and counter, so prefix "P" with counter
                        // "12" gives "P12". The image link is imageBaseUrl followed by main_image.
                        // If any key is missing, items already added are kept and the remaining
                        // items of this inner array are skipped.
                        activity.productList.add(new ProductItem(item.getString("p_id"),
                                item.getString("prefix") + item.getString("counter"),
                                item.getString("title"), activity.imageBaseUrl + item.getString("main_image"),
                                item.getString("join_quantity"), item.getString("base_price"),
                                item.getString("start_time"), item.getString("end_time"),
                                item.getString("moq_rfq"), item.getString("stop_bidding"),
                                item.getString("total_quentry"), item.getString("vender_bid_start_time"),
                                item.getString("vender_bid_end_time")));
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // A new adapter is built over the same productList each time, so the grid shows
            // everything that has built up in the list since it was last replaced.
            activity.adapter = new ProductAdapter(activity.productList, activity);
            activity.recyclerView.setHasFixedSize(true);
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            activity.recyclerView.setAdapter(activity.adapter);
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            // An empty result shows emptyView and hides the grid; otherwise only the grid is made
            // visible.
            if (activity.productList.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException exception) {
            // This catch is reached when the reply is not a JSON array or an outer object has no
            // image_link_product. The grid and shimmer are left as they were, and only the
            // something_worng toast appears.
            exception.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
