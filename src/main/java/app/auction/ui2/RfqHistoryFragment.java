/*
 * Shows the user's RFQ history. Once the view exists it reads the saved user id, loads the history
 * over Volley when the device is online, and lets a swipe repeat the load. Each load empties
 * items, posts user_id with flag 2 through a new request queue, and leaves the response to its
 * listener. A touch listener attaches cancel and detail click listeners to the touched row's
 * views, bound to that row's HistoryItem, and sendCancelRequest posts a cancel for one entry
 * through its own queue.
 */
package app.auction.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.auction.model.HistoryItem;
import app.auction.ui.HistoryAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RfqHistoryFragment extends Fragment {

    /**
     * These hold the views of the most recently touched row; each touch overwrites them.
     */
    public LinearLayout cancelLayout;
    public LinearLayout clickLayout;

    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noCategoryLayout;
    public ShimmerFrameLayout shimmerLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Replaced by a new empty list at the start of every loadHistory call. The touch handlers read
     * rows from it by position.
     */
    public List<HistoryItem> items = new ArrayList<>();
    public String historyUrl = "https://marketplace.example//Android/moq_rfq_history";
    public String cancelUrl = "https://marketplace.example//Android/cancel_moq_rfq";

    /**
     * Filled from the user_info preferences in onViewCreated and read by both request bodies. It
     * stays empty if no user_id was saved.
     */
    public String userId = "";
    public String imageBaseUrl = "";

    public SharedPreferences prefs;

    /**
     * Needs only a fragment, which supplies the URL, the context and, through the request, the
     * user id. Each call creates its own queue, and RfqHistoryRetryPolicy gives a 5000 ms timeout
     * with no retries.
     */
    public static void sendCancelRequest(RfqHistoryFragment fragment, String moqRfq, String bhId, String productId) {
        // The ids are passed to CancelHistoryRequest in the order bhId, moqRfq, productId, which
        // differs from this method's own parameter order.
        CancelHistoryRequest request = new CancelHistoryRequest(fragment,
                Request.Method.POST, fragment.cancelUrl,
                new ProductActionResponseListener(fragment),
                new ErrorToastListener(fragment),
                bhId, moqRfq, productId);

        RequestQueue requestQueue = Volley.newRequestQueue(fragment.getContext(), new HurlStack());
        requestQueue.add(request);
        request.setRetryPolicy(new RfqHistoryRetryPolicy(fragment));


        requestQueue.addRequestFinishedListener(new RequestFinishedListener2(requestQueue));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The user id must be read before the first load, because the request body is built from
        // it.
        prefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "");

        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        swipeRefresh = view.findViewById(R.id.refresh_swipe);

        recyclerView = view.findViewById(R.id.recyclerview_moq_his);

        // When the device is offline at start, the empty view is shown next to the warning and no
        // request is made.
        if (isOnline() == 1) {
            loadHistory();
        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            noCategoryLayout.setVisibility(View.VISIBLE);
        }

        // Handle swipe refresh
        swipeRefresh.setOnRefreshListener(() -> {
            // Unlike the first load, a refresh shows the shimmer first; resetting items is left to
            // loadHistory.
            recyclerView.setVisibility(View.GONE);
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            noCategoryLayout.setVisibility(View.GONE);

            if (isOnline() == 1) {
                loadHistory();
            } else {
                Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
            // The spinner stops at once, because the shimmer stands for the pending load.
            swipeRefresh.setRefreshing(false);
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RfqHolder() {
            @Override
            public void onItemClick(View clickedView, int position) {
                // The row is looked up in items by its position, so items must hold the same rows
                // in the same order as the list shows them.
                HistoryItem historyItem = items.get(position);
                cancelLayout = clickedView.findViewById(R.id.cancel_his);
                clickLayout = clickedView.findViewById(R.id.click_history);

                // A tap installs listeners on the row's cancel_his and click_history views. They
                // are bound to this row's item and to this holder, through which they reach the
                // fragment.
                cancelLayout.setOnClickListener(new DeleteTextClickListener(this, historyItem));
                clickLayout.setOnClickListener(new RfqProductClickListener(this, historyItem));
            }

            @Override
            public void onItemLongClick(View clickedView, int position) {
                HistoryItem historyItem = items.get(position);
                cancelLayout = clickedView.findViewById(R.id.cancel_his);
                clickLayout = clickedView.findViewById(R.id.click_history);

                // A long press installs a different pair of listener classes on the same two
                // views, replacing any listeners set by a tap.
                cancelLayout.setOnClickListener(new DeleteTextConfirmListener(this, historyItem));
                clickLayout.setOnClickListener(new RfqItemClickListener(this, historyItem));
            }
        }));
    }

    /**
     * Returns 1 only when an active network exists and reports itself both connected and
     * available. With no active network, getActiveNetworkInfo gives null and the result is 0.
     */
    public final int isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_history_rfq, container, false);
    }

    public final void loadHistory() {
        // The old list is dropped first, so a reload starts from no rows.
        items = new ArrayList<>();

        StringRequest request = new StringRequest(Request.Method.POST, historyUrl,
                new ProductHistoryResponseListener2(this),
                new ErrorToastListener2(this)) {
            // The body carries only the user id and the fixed flag 2; userId is read when Volley
            // builds the body.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("flag", "2");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), new HurlStack());
        requestQueue.add(request);
        // 5 second timeout; retry rethrows the error and the count stays 0, so a failed request is
        // never retried.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;  // Set timeout to 5 seconds
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }
        });

        requestQueue.addRequestFinishedListener(new FragmentRequestFinishedListener(requestQueue));
    }

    /** A row's touch handler; the click listeners it installs reach the fragment through it. */
    public abstract class RfqHolder implements RecyclerItemTouchListener.OnItemClickListener {
        /**
         * The enclosing fragment, kept here so that click listeners given the holder can reach the
         * fragment's views, data and context.
         */
        public final RfqHistoryFragment fragment = RfqHistoryFragment.this;
    }
}
