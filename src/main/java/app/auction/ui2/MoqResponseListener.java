/*
 * Turns the JSON reply of a product load into rows for a two-column grid. The reply is an array of
 * objects. Each object sets the fragment's image base link and holds a current_moq string that is
 * itself a JSON array of products, and each product is appended to the fragment's products list.
 * After the loop, a new ProductAdapter over that list is attached and either the grid or the empty
 * view is shown.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;

import com.android.volley.Response;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoqResponseListener implements Response.Listener<String> {
    public final MoqCategoryFragment fragment;
    @Override
    public final void onResponse(String response) {

            try {
                //Converting the response into JSONArray
                JSONArray array = new JSONArray(response);
                //Running loop to access the array of objects
                for (int i = 0; i < array.length(); i++) {
                    // imageLink is overwritten for each object, so each object's products use that
                    // object's base link, and the last object's link stays on the fragment.
                    JSONObject object = array.getJSONObject(i);

                    //Getting the base link of the images
                    fragment.imageLink = object.getString("image_link_product");
                    //Getting details of product one by one
                    try {
                        // A bad current_moq value or a missing field stops only this object's
                        // entries. Products already added stay, and the loop goes on to the next
                        // object.
                        JSONArray arrayObject = new JSONArray(object.getString("current_moq"));
                        for(int j = 0; j < arrayObject.length(); j++){
                            JSONObject jsonObject = arrayObject.getJSONObject(j);
                            // Entries are appended, not replaced, so products must be emptied
                            // before a load, as the refresh listener does. The display code is
                            // prefix plus counter, so "A" and "7" give "A7", and the image is the
                            // base link followed by main_image.
                            fragment.products.add(new ProductItem(jsonObject.getString("p_id"), (jsonObject.getString("prefix") + jsonObject.getString("counter")), jsonObject.getString("title"), (fragment.imageLink + jsonObject.getString("main_image")), jsonObject.getString("join_quantity"), jsonObject.getString("base_price"), jsonObject.getString("start_time"), jsonObject.getString("end_time"), jsonObject.getString("moq_rfq"), jsonObject.getString("stop_bidding"), jsonObject.getString("total_quentry"), jsonObject.getString("vender_bid_start_time"),
                                    jsonObject.getString("vender_bid_end_time")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //After getting data we initialize the adapter
                fragment.productAdapter = new ProductAdapter(fragment.products, fragment.getContext());
                fragment.recyclerView.setHasFixedSize(true);
                fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
                //Setting adapter to RecyclerView
                fragment.recyclerView.setAdapter(fragment.productAdapter);
                //Hiding the shimmer
                fragment.shimmerView.stopShimmer();
                fragment.shimmerView.setVisibility(View.GONE);

                //Checking whether there is any products or not
                if (fragment.products.size() == 0) {
                    fragment.noCategoryView.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                } else {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                //If there is parsing error it will be caught here
                e.printStackTrace();
                // Reached when the reply is not a JSON array, or when an outer object lacks
                // image_link_product. On this path the shimmer and views stay as they were.
                Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
            }
        }

        public MoqResponseListener(MoqCategoryFragment fragment){
        this.fragment = fragment;

    }
}
