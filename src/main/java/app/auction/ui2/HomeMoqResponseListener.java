/*
 * Parses the home screen's current MOQ/RFQ response into ProductItem objects and shows them in a
 * two-column grid. The data path is: the outer JSON array, then each element's image base link and
 * nested item list, then the fragment's moqItems, then a new ProductAdapter. Once parsing ends,
 * the shimmer placeholder is stopped and hidden. Then either the grid or the empty layout is
 * shown. If the outer text fails to parse, the user sees an error toast.
 */
package app.auction.ui2;

import android.widget.Toast;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.ui.ProductAdapter;

import in.peldeto.miljulkar.Fragment.HomeMoqFragment;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class HomeMoqResponseListener
implements Response.Listener {
    public final HomeMoqFragment fragment;

    @Override
    public final void onResponse(Object object) {
        try {
            // The response must be a String holding a JSON array. Any other text throws
            // JSONException and ends in the outer catch, with nothing added or shown.
            JSONArray array = new JSONArray((String) object);

            for (int i = 0; i < array.length(); ++i) {
                JSONObject jsonObject = array.getJSONObject(i);
                // The base link is stored on the fragment and replaced by each outer element.
                // Items from an element are built with that element's link, and the fragment keeps
                // the last one.
                fragment.imageBaseUrl = jsonObject.getString("image_link_product");

                try {
                    // current_moq_rfq holds its array as a string, so it is parsed a second time.
                    // If this parse or a missing key fails, the rest of this element's items are
                    // skipped, and the loop goes on to the next element.
                    JSONArray moqArray = new JSONArray(jsonObject.getString("current_moq_rfq"));

                    for (int j = 0; j < moqArray.length(); ++j) {
                        JSONObject moqObject = moqArray.getJSONObject(j);
                        // The code joins prefix and counter with no separator, so "A" and "7" give
                        // "A7". The image URL is the base link followed by main_image.
                        final app.auction.model.ProductItem productItem = new app.auction.model.ProductItem(
                                moqObject.getString("p_id"),
                                moqObject.getString("prefix") + moqObject.getString("counter"),
                                moqObject.getString("title"),
                                fragment.imageBaseUrl + moqObject.getString("main_image"),
                                moqObject.getString("quantity"),
                                moqObject.getString("base_price"),
                                moqObject.getString("start_time"),
                                moqObject.getString("end_time"),
                                moqObject.getString("moq_rfq"),
                                moqObject.getString("stop_bidding"),
                                moqObject.getString("total_quentry"),
                                moqObject.getString("vender_bid_start_time"),
                                moqObject.getString("vender_bid_end_time"));
                        // This listener never clears moqItems. A second response adds its items
                        // after those already in the list.
                        fragment.moqItems.add(productItem);
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            // A new adapter is made on every response, wrapping the same moqItems list.
            fragment.moqAdapter = new ProductAdapter(this.fragment.moqItems, this.fragment.getContext());

            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.recyclerView.setAdapter(fragment.moqAdapter);

            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);

            // The empty check runs after all items are added. The non-empty branch does not change
            // noCategoryLayout.
            if (fragment.moqItems.size() != 0) {
                fragment.recyclerView.setVisibility(View.VISIBLE);

            } else {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }

    public HomeMoqResponseListener(HomeMoqFragment homeMoqFragment) {
        this.fragment = homeMoqFragment;
    }
}
