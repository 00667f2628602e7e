/*
 * Turns the bidding-history server reply into BidItem rows and shows them in the fragment's list.
 * The reply is a JSON array, and each entry holds a "bidding_information" field whose text is
 * another JSON array; each bid in it is appended to fragment.biddings. A new BiddingAdapter over
 * that list is then set with a vertical layout. The shimmer placeholder is stopped and hidden, and
 * then the empty view or the list is shown.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.BidItem;
import app.auction.ui.BiddingAdapter;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class BiddingResponseListener implements Response.Listener {
    public final BiddingHistoryFragment fragment;

    public BiddingResponseListener(BiddingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object and is cast to String; the request
        // it is attached to must deliver text.
        String responseText = (String) response;
        try {
            JSONArray array = new JSONArray(responseText);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // A missing or malformed bidding_information ends only that entry: bids already
                // added from it stay, and later entries are still read.
                try {
                    JSONArray bidArray = new JSONArray(entry.getString("bidding_information"));
                    for (int j = 0; j < bidArray.length(); j++) {
                        JSONObject bid = bidArray.getJSONObject(j);
                        // The list is not cleared here, so new rows join whatever
                        // fragment.biddings already holds.
                        fragment.biddings.add(new BidItem(
                                bid.getString("username"),

                                bid.getString("entry_date"),
                                bid.getString("quantity"),
                                bid.getString("price"),
                                bid.getString("moq_rfq"),
                                bid.getString("stop_bidding")
                        ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // creating recyclerview adapter
            fragment.biddingAdapter = new BiddingAdapter(fragment.biddings, fragment.getContext());

            // changing  recyclerview
            fragment.biddingList.setHasFixedSize(true);
            fragment.biddingList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
            fragment.biddingList.setAdapter(fragment.biddingAdapter);

            // hide shimmer when data show
            fragment.shimmerContainer.stopShimmer();
            fragment.shimmerContainer.setVisibility(View.GONE);

            // A reply of "[]" adds nothing, so if the list started empty its size is 0 and the
            // empty view replaces the list.
            if (fragment.biddings.size() == 0) {
                fragment.noBiddingView.setVisibility(View.VISIBLE);
                fragment.biddingList.setVisibility(View.GONE);
            } else {
                fragment.biddingList.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
