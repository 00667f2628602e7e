/*
 * Parses the RFQ history reply for RfqHistoryFragment2 and binds it to a one-column list. Each
 * top-level object supplies the product image base URL and a history_data array, whose entries
 * become ProductItem2 rows appended to the fragment's rfqList. The adapter is then rebuilt over
 * that list, and the shimmer is replaced by either the list or the empty layout.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.ProductItem2;
import app.auction.ui.HistoryAdapter2;
import com.android.volley.Response;
import in.peldeto.miljulkar.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

public final class RfqHistoryResponseListener implements Response.Listener{
   public  final RfqHistoryFragment2 fragment;

    public RfqHistoryResponseListener(RfqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;

        try {
            // A body that is not a JSON array, or an object without image_link_product, goes to
            // the outer catch. An error toast is shown there and the shimmer is left running.
            JSONArray dataArray = new JSONArray(responseText);

            for (int i = 0; i < dataArray.length(); ++i) {
                JSONObject data = dataArray.getJSONObject(i);
                // This is set before history_data is parsed because each entry's image URL is this
                // base followed directly by main_image.
                fragment.imageBaseUrl = data.getString("image_link_product");

                // A missing or malformed history_data, or an entry lacking a key, stops only this
                // object's entries; rows added before it remain.
                try {
                    JSONArray historyArray = new JSONArray(data.getString("history_data"));

                    for (int j = 0; j < historyArray.length(); ++j)
                    {
                        JSONObject entry = historyArray.getJSONObject(j);
                        // Rows are appended to the list the fragment already holds, since this
                        // method never clears it.
                        List<ProductItem2> rfqList = fragment.rfqList;
                        // The code is prefix followed by counter, e.g. "RFQ" and "12" give "RFQ12".
                        rfqList.add(new ProductItem2(entry.getString("title"), fragment.imageBaseUrl + entry.getString("main_image"), entry.getString("quantity"), entry.getString("entry_date"), entry.getString("prefix") + entry.getString("counter"), entry.getString("cat_name"), entry.getString("approve"), entry.getString("moq_rfq"), entry.getString("p_id")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            fragment.adapter = new HistoryAdapter2(fragment.rfqList, fragment.getContext());
            fragment.recyclerView.setHasFixedSize(true);
            // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.shimmerContainer.stopShimmer();
            fragment.shimmerContainer.setVisibility(View.GONE);
            // A non-empty result shows the list; an empty one shows the empty layout and keeps the
            // list hidden.
            if (fragment.rfqList.size() != 0) {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
