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

/**
 * Fills the home RFQ grid from "current_moq_rfq" arrays, using the image base link of each entry.
 */
public final class HomeRfqResponseListener implements Response.Listener {
    public final HomeRfqFragment fragment;

    public HomeRfqResponseListener(HomeRfqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;

        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // The image base link is overwritten for each entry before the image paths in it
                // are joined.
                fragment.placeholder = jSONObject.getString("image_link_product");

                try {
                    JSONArray jSONArray2 = new JSONArray(jSONObject.getString("current_moq_rfq"));
                    for (int j = 0; j < jSONArray2.length(); j++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(j);
                        // Products are appended to the existing list, and the caller has to clear
                        // it before a reload.
                        fragment.products.add(new ProductItem(
                                jSONObject2.getString("p_id"),
                                jSONObject2.getString("prefix") + jSONObject2.getString("counter"),
                                jSONObject2.getString("title"),
                                fragment.placeholder + jSONObject2.getString("main_image"),
                                jSONObject2.getString("quantity"),
                                jSONObject2.getString("base_price"),
                                jSONObject2.getString("start_time"),
                                jSONObject2.getString("end_time"),
                                jSONObject2.getString("moq_rfq"),
                                jSONObject2.getString("stop_bidding"),
                                jSONObject2.getString("total_quentry"),
                                jSONObject2.getString("vender_bid_start_time"),
                                jSONObject2.getString("vender_bid_end_time")
                        ));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }


            // creating recyclerview adapter
            fragment.productAdapter = new ProductAdapter(fragment.products, fragment.getContext());

            // changing  recyclerview
            fragment.recyclerView.setHasFixedSize(true);
            // Two columns; a single pass sets this layout again for each top-level entry.
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.recyclerView.setAdapter(fragment.productAdapter);

            // hide shimmer when data show
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);

            if (fragment.products.size() == 0) {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
