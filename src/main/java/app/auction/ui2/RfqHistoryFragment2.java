/*
 * Shows the signed-in user's RFQ history and lets rows be cancelled or opened. onViewCreated reads
 * the user id from the user_info preferences, binds the views, loads history when a connection is
 * present, wires pull-to-refresh, and installs a touch handler that puts click listeners on each
 * touched row. Loading and cancelling each post through a Volley queue created for that single
 * call. The replies go to listener objects that receive this fragment and work on its public
 * fields.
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

import app.auction.model.ProductItem2;
import app.auction.ui.HistoryAdapter2;
import app.auction.ui.RecyclerItemTouchListener;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.facebook.shimmer.ShimmerFrameLayout;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.toolbox.Volley;

/**
 * Fragment for handling RFQ
 */
public class RfqHistoryFragment2 extends Fragment {
    public RecyclerView recyclerView;
    public HistoryAdapter2 adapter;
    public LinearLayout cancelHistoryLayout;
    public LinearLayout clickHistoryLayout;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noCategoryLayout;
    /**
     * Swapped for a new empty list at each load. The touch callbacks index into whichever list is
     * current, so a position past its end throws.
     */
    public List<ProductItem2> rfqList = new ArrayList<>();
    public String createUrl = "https://auction.example//Android/moq_rfq_create";
    public String cancelUrl = "https://auction.example//Android/cancel_moq_rfq_create";
    /**
     * Sent as user_id by the history load.
     */
    public String userId = "";
    public String imageBaseUrl = "";
    public SharedPreferences prefs;
    public ShimmerFrameLayout shimmerContainer;
    /* Function for handling cancellation of RFQ. */
    public static void cancelRfqRequest(final RfqHistoryFragment2 fragment, final String moqRfq, final String productId) {
        RequestQueue requestQueue;

        // The entry's moq_rfq and product id are captured here and sent in a POST to cancelUrl.
        MoqRfqRequest request = new MoqRfqRequest(fragment, Request.Method.POST,
                fragment.cancelUrl,
                new RfqHistoryCancelListener(fragment),
                new RfqErrorToastListener(fragment), moqRfq, productId);
        // Each cancel gets its own queue on HurlStack, separate from the load queue and from other
        // cancels.
        requestQueue = Volley.newRequestQueue(fragment.getContext(), new HurlStack());
        requestQueue.add(request);

        request.setRetryPolicy(new FixedRetryPolicy(fragment));

        requestQueue.addRequestFinishedListener(new RfqCancelFinishedListener(requestQueue));
    }
    /* Function to create view*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getContext().getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing is saved under user_id.
        userId = prefs.getString("user_id", "");

        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        swipeRefresh = view.findViewById(R.id.refresh_swipe);
        recyclerView = view.findViewById(R.id.recyclerview_moq_his);

        //Checking internet connection
        if (isNetworkAvailable() == 1) {
            //If there is internet connection, get data from server
            loadRfqHistory();
        } else {
            //Displaying message if there is no internet connection
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Without a connection nothing is requested, so the empty-state layout takes the
            // list's place.
            noCategoryLayout.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setOnRefreshListener(new RfqHistoryRefreshListener(RfqHistoryFragment2.this));

        // Inside the anonymous RfqHolder, this is the holder, which the row listeners use to reach
        // the fragment.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RfqHolder() {
            @Override
            public void onItemClick(View view, int position) {
                final ProductItem2 item = rfqList.get(position);
                cancelHistoryLayout = view.findViewById(R.id.cancel_his);
                clickHistoryLayout = view.findViewById(R.id.click_history);

                // A tap sets new listeners on the row's cancel and open views, replacing whatever
                // an earlier touch set.
                cancelHistoryLayout.setOnClickListener(new DeleteProductClickListener(this, item));
                clickHistoryLayout.setOnClickListener(new RfqDetailClickListener(this, item));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final ProductItem2 item = rfqList.get(position);
                cancelHistoryLayout = view.findViewById(R.id.cancel_his);
                clickHistoryLayout = view.findViewById(R.id.click_history);
                // A long press instead wires the cancel view to a confirmation dialog and the open
                // view to RfqProductActivity.
                cancelHistoryLayout.setOnClickListener(new DeleteDialogClickListener(this, item));
                clickHistoryLayout.setOnClickListener(new ProductDetailClickListener(this, item));
            }
        }));
    }
    /* Function for checking the internet connection, returns 1 when connected and 0 otherwise */
    public final int isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network short-circuits to 0 before any method is called on it; a result of
        // 1 needs connected and available both true.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }
    /* Function to instantiate view*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_rfq, container, false);
    }
    /*Function for loading RFQ history from the server */
    public final void loadRfqHistory() {
        RequestQueue requestQueue;
        // Reset before sending, so each load starts empty rather than adding to the last one.
        rfqList = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, createUrl, new RfqHistoryResponseListener(this), new RfqHistoryErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", userId);
                // The flag goes out as "2" here, while the MOQ fragment sends "1" to the same
                // create endpoint.
                hashMap.put("flag", String.valueOf(2));
                return hashMap;
            }
        };
        requestQueue = Volley.newRequestQueue(this.getContext(), new HurlStack());
        requestQueue.add(request);

        // Timeout of 5000 ms and a retry count of 0. retry rethrows, so the first failure goes
        // straight to RfqHistoryErrorListener.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }
        });

        requestQueue.addRequestFinishedListener(new RfqHistoryFinishedListener(requestQueue));
    }

    /** A row's touch handler; the click listeners it installs reach the fragment through it. */
    public abstract class RfqHolder implements RecyclerItemTouchListener.OnItemClickListener {
        /**
         * Set to the enclosing fragment, which is how the row listeners find it.
         */
        public final RfqHistoryFragment2 fragment = RfqHistoryFragment2.this;
    }
}
