/*
 * Turns the MOQ history reply into HistoryItem rows shown in a single-column list. The reply is a
 * JSON array, and each entry gives an image base link and a "history_data" field whose text is
 * another JSON array. Each record in that array is appended to fragment.moqList. The fragment then
 * gets a new HistoryAdapter, the shimmer is stopped and hidden, and either the empty layout or the
 * list is shown. If the top-level reply does not parse, only an error toast is shown.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.model.HistoryItem;
import app.auction.ui.HistoryAdapter;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class MoqHistoryResponseListener implements Response.Listener {
    public final MoqHistoryFragment fragment;

    public MoqHistoryResponseListener(MoqHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONArray array = new JSONArray(responseText);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // Overwritten for each entry, so each record's image uses its own entry's base;
                // for example, base "img/" with main_image "b.png" gives "img/b.png".
                fragment.imageBaseUrl = entry.getString("image_link_product");
                // A missing or malformed history_data ends only this entry; records already added
                // stay, and later entries are still read.
                try {
                    JSONArray historyArray = new JSONArray(entry.getString("history_data"));

                    for (int j = 0; j < historyArray.length(); j++) {
                        JSONObject history = historyArray.getJSONObject(j);
                        // Rows are appended to moqList without clearing it, so they join any rows
                        // it already holds.
                        fragment.moqList.add(new HistoryItem(
                                history.getString("title"),
                                fragment.imageBaseUrl + history.getString("main_image"),
                                history.getString("quantity"),
                                history.getString("date_of_leave"),
                                history.getString("moq_rfq"),
                                history.getString("stop_bidding"),
                                history.getString("price"),
                                history.getString("bh_id"),
                                history.getString("p_id"),
                                history.getString("won_not")
                        ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //  creating recyclerview adapter
            fragment.adapter = new HistoryAdapter(fragment.moqList, fragment.getContext());

            // changing  recyclerview
            fragment.recyclerView.setHasFixedSize(true);
            // A grid with one column lays the rows out as a plain vertical list.
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
            fragment.recyclerView.setAdapter(fragment.adapter);

            // hide shimmer when data show
            fragment.shimmerLayout.stopShimmer();
            fragment.shimmerLayout.setVisibility(View.GONE);

            // An empty array leaves the list empty, so the empty-state layout is shown.
            if (fragment.moqList.size() == 0) {
                fragment.noCategoryLayout.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Reached when the reply is not a JSON array; the adapter and shimmer are not touched
            // here.
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
