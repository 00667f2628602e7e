/*
 * Parses RfqHistoryFragment's history response and fills its list. The body must be a JSON array.
 * Each element supplies an image base URL and a "history_data" string that holds another JSON
 * array, whose rows each become a HistoryItem appended to fragment.items. A new HistoryAdapter
 * over those items is then set on the recycler view in a one-column grid, the shimmer placeholder
 * is stopped and hidden, and either the list or the empty view is shown.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.auction.ui.HistoryAdapter;

import com.android.volley.Response;


import app.auction.model.HistoryItem;

import in.peldeto.miljulkar.R;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

public final class ProductHistoryResponseListener2 implements Response.Listener {
  public final RfqHistoryFragment fragment;
  @Override public final void onResponse(Object response) {
    String body = (String) response;
    try
    {
      // A body that is not a JSON array goes to the outer catch: an error toast is shown and the
      // shimmer and list are left as they were.
      JSONArray jsonArray = new JSONArray(body);
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject dataObj = jsonArray.getJSONObject(i);
        // Each element overwrites the base URL, so its rows use their own element's link; it is
        // joined to "main_image" with no separator, so "a/" and "b.jpg" give "a/b.jpg".
        fragment.imageBaseUrl = dataObj.getString("image_link_product");
        try
        {
          // A malformed "history_data" or a row missing any key ends only this element's loop:
          // rows added before it stay, and the next element is still parsed.
          JSONArray historyArray = new JSONArray(dataObj.getString("history_data"));
          for (int j = 0; j < historyArray.length(); j++) {
            JSONObject history = historyArray.getJSONObject(j);
            // Items are appended without clearing the list first, so anything already in
            // fragment.items stays in front of the new rows.
            fragment.items.add( new HistoryItem(history.getString("title"), fragment.imageBaseUrl + history.getString("main_image"), history.getString("quantity"), history.getString("date_of_leave"),
                    history.getString("moq_rfq"), history.getString("stop_bidding"), history.getString("price"), history.getString("bh_id"), history.getString("p_id"), history.getString("won_not")));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      fragment.adapter = new HistoryAdapter(fragment.items, fragment.getContext());
      // The one-column GridLayoutManager lays the rows out as a single vertical list.
      fragment.recyclerView.setHasFixedSize(true);
      fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
      fragment.recyclerView.setAdapter(fragment.adapter);
      fragment.shimmerLayout.stopShimmer();
      fragment.shimmerLayout.setVisibility(View.GONE);
      // An empty response array leaves no items, so the empty view is shown.
      if (fragment.items.size() == 0) {
        fragment.noCategoryLayout.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
      } else {
        fragment.recyclerView.setVisibility(View.VISIBLE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
    }
  }

  public ProductHistoryResponseListener2(RfqHistoryFragment fragment) {
    this.fragment = fragment;
  }
}
