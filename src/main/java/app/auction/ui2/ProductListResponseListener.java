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

/**
 * Parses the product list response and fills the RFQ category grid.
 */
public final class ProductListResponseListener implements Response.Listener {
    public final RfqCategoryFragment fragment;

    public ProductListResponseListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // The response must be a JSON array; anything else reaches the outer catch and shows
            // the generic error toast.
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                fragment.imageLink = jSONObject.getString("image_link_product");
                try {
                    // current_moq holds a JSON array encoded as a string, so it is parsed a second
                    // time.
                    JSONArray jSONArray2 = new JSONArray(jSONObject.getString("current_moq"));
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                        // The display code joins prefix and counter, e.g. "MQ" + "12" gives
                        // "MQ12". A missing key aborts the rest of this entry only.
                        fragment.products.add(new ProductItem(jSONObject2.getString("p_id"), jSONObject2.getString("prefix") + jSONObject2.getString("counter"), jSONObject2.getString("title"), fragment.imageLink + jSONObject2.getString("main_image"), jSONObject2.getString("join_quantity"), jSONObject2.getString("base_price"), jSONObject2.getString("start_time"), jSONObject2.getString("end_time"), jSONObject2.getString("moq_rfq"), jSONObject2.getString("stop_bidding"), jSONObject2.getString("total_quentry"), jSONObject2.getString("vender_bid_start_time"), jSONObject2.getString("vender_bid_end_time")));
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
            // An empty result shows the empty view in place of the grid.
            if (fragment.products.size() == 0) {
                fragment.noCategoryView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
