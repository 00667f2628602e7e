/*
 * Volley success callback for an RfqCategoryFragment product load. The response is a JSON array of
 * entries, each with an image_link_product prefix and a current_moq string holding a JSON array of
 * products; each product becomes a ProductItem appended to fragment.products. The list is then
 * bound to a two-column grid, the shimmer stops, and the empty view shows when no products were
 * added.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class ProductListResponseListener implements Response.Listener {
    public final RfqCategoryFragment fragment;

    public ProductListResponseListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONArray array = new JSONArray(responseText);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // Kept per entry, so each product's image URL uses the prefix of its own entry.
                fragment.imageLink = entry.getString("image_link_product");
                try {
                    // The inner catch confines a bad current_moq or missing product field to this
                    // entry; products added before the failure stay and the next entry is still
                    // read.
                    JSONArray productArray = new JSONArray(entry.getString("current_moq"));
                    for (int j = 0; j < productArray.length(); j++) {
                        JSONObject product = productArray.getJSONObject(j);
                        // Display code is prefix plus counter, e.g. "P" and "12" give "P12"; the
                        // image URL is imageLink + main_image.
                        fragment.products.add(new ProductItem(product.getString("p_id"), product.getString("prefix") + product.getString("counter"), product.getString("title"), fragment.imageLink + product.getString("main_image"), product.getString("join_quantity"), product.getString("base_price"), product.getString("start_time"), product.getString("end_time"), product.getString("moq_rfq"), product.getString("stop_bidding"), product.getString("total_quentry"), product.getString("vender_bid_start_time"), product.getString("vender_bid_end_time")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            fragment.productAdapter = new ProductAdapter(fragment.products, fragment.getContext());
            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.recyclerView.setAdapter(fragment.productAdapter);
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
            if (fragment.products.size() == 0) {
                fragment.noCategoryView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Reached if the response is not a JSON array or an entry lacks image_link_product;
            // the adapter is not rebuilt.
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
