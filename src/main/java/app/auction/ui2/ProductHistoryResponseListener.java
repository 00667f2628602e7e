/*
 * Builds the second MOQ history list from the server's JSON. Each entry of the outer array carries
 * an image base and a history_data string that holds an inner array of rows. Every row becomes a
 * ProductItem2 appended to the fragment's items; afterwards a fresh adapter is installed and
 * either the list or the empty view is shown. Because rows are appended, the caller must clear
 * items before each load, as the refresh listener does.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.auction.model.ProductItem2;
import app.auction.ui.HistoryAdapter2;
import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductHistoryResponseListener implements Response.Listener<String> {
    public final MoqHistoryFragment2 fragment;

    public ProductHistoryResponseListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // Stored on the fragment and used as the prefix of main_image for this entry's
                // rows; for example, img/ and a.jpg give img/a.jpg. A later entry replaces it.
                fragment.imageLink = jsonObject.getString("image_link_product");
                try {
                    // history_data is a JSON string that needs its own parse. A bad value skips
                    // this entry's remaining rows, while rows already added from it stay in the
                    // list.
                    JSONArray historyArray = new JSONArray(jsonObject.getString("history_data"));
                    for (int j = 0; j < historyArray.length(); j++) {
                        JSONObject history = historyArray.getJSONObject(j);
                        List<ProductItem2> items = fragment.items;
                        // The code is prefix followed by counter, as everywhere else.
                        ProductItem2 productItem = new ProductItem2(history.getString("title"), fragment.imageLink + history.getString("main_image"),
                                history.getString("quantity"), history.getString("entry_date"),
                                history.getString("prefix") + history.getString("counter"),
                                history.getString("cat_name"), history.getString("approve"),
                                history.getString("moq_rfq"), history.getString("p_id"));
                        items.add(productItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is rebuilt and the shimmer is hidden once, after all entries' rows have
            // been added.
            fragment.adapter = new HistoryAdapter2(fragment.items, fragment.getContext());
            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.shimmerLayout.stopShimmer();
            fragment.shimmerLayout.setVisibility(View.GONE);
            // An empty result shows the no_category view, including the case where every entry
            // failed to parse.
            if (fragment.items.size() == 0) {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A top-level parse failure only shows a toast; the adapter and the views, including
            // the shimmer, stay as they were.
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
