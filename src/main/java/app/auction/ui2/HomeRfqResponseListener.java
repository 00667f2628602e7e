/*
 * Turns the home RFQ reply into ProductItem cards in a two-column grid on the fragment. The reply
 * is a JSON array, and each entry gives an image base link and a "current_moq_rfq" field whose
 * text is another JSON array. Each product in that array is appended to fragment.products. The
 * fragment then gets a new ProductAdapter over that list, the shimmer is stopped and hidden, and
 * either the empty layout or the grid is shown. A top-level reply that does not parse shows an
 * error toast instead.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;
import in.peldeto.miljulkar.Fragment.HomeRfqFragment;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class HomeRfqResponseListener implements Response.Listener {
    public final HomeRfqFragment fragment;

    public HomeRfqResponseListener(HomeRfqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;

        try {
            JSONArray array = new JSONArray(responseText);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // The field is overwritten for each entry, so each product uses its own entry's
                // base link, and the field ends up holding the last entry's link.
                fragment.imageBaseUrl = entry.getString("image_link_product");

                // A bad or missing current_moq_rfq ends only this entry; products already added
                // stay, and later entries are still read.
                try {
                    JSONArray productArray = new JSONArray(entry.getString("current_moq_rfq"));
                    for (int j = 0; j < productArray.length(); j++) {
                        JSONObject product = productArray.getJSONObject(j);
                        // Two arguments are joined strings: prefix "P" with counter "12" gives
                        // "P12", and base link "img/" with main_image "a.jpg" gives "img/a.jpg".
                        // Rows are appended to whatever the list already holds.
                        fragment.products.add(new ProductItem(
                                product.getString("p_id"),
                                product.getString("prefix") + product.getString("counter"),
                                product.getString("title"),
                                fragment.imageBaseUrl + product.getString("main_image"),
                                product.getString("quantity"),
                                product.getString("base_price"),
                                product.getString("start_time"),
                                product.getString("end_time"),
                                product.getString("moq_rfq"),
                                product.getString("stop_bidding"),
                                product.getString("total_quentry"),
                                product.getString("vender_bid_start_time"),
                                product.getString("vender_bid_end_time")
                        ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // creating recyclerview adapter
            fragment.productAdapter = new ProductAdapter(fragment.products, fragment.getContext());

            // changing  recyclerview
            fragment.recyclerView.setHasFixedSize(true);
            // With two columns, the cards sit side by side in pairs.
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.recyclerView.setAdapter(fragment.productAdapter);

            // hide shimmer when data show
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);

            // If nothing was added to a list that started empty, the empty layout replaces the
            // grid.
            if (fragment.products.size() == 0) {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Reached when the reply text is not a JSON array; the adapter and shimmer are left
            // untouched, and only the error toast appears.
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
