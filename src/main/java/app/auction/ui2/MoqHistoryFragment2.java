/*
 * Shows the signed-in user's MOQ history in a list and lets rows be cancelled or opened.
 * onViewCreated reads the user id from the user_info preferences, binds the views, loads history
 * if a connection is present, wires pull-to-refresh, and installs a touch handler that attaches
 * click listeners to each touched row. Loading and cancelling each send a POST through a Volley
 * queue made just for that call, with a 5000 ms timeout and no retries. The replies go to separate
 * listener objects that get the fragment itself, and the user id, items list and view fields are
 * public state they share.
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
 * Fragment for displaying Minimum Order Quantity (MOQ).
 */
public class MoqHistoryFragment2 extends Fragment {
    public RecyclerView recyclerView;
    public HistoryAdapter2 adapter;
    /**
     * Constant 0; the load request sends it plus one, so the flag field goes out as "1".
     */
    public static final int moqFlag = 0;
    public LinearLayout cancelHistoryLayout;
    public LinearLayout clickHistoryLayout;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noCategoryLayout;
    /**
     * Replaced with a new empty list at the start of every load; the row callbacks index into
     * whichever list is current.
     */
    public List<ProductItem2> items = new ArrayList<ProductItem2>();
    public String createUrl = "https://auction.example//Android/moq_rfq_create";
    public String cancelUrl = "https://auction.example//Android/cancel_moq_rfq_create";
    /**
     * Sent as user_id by the history load and by CancelMoqRequest2; empty until onViewCreated sets
     * it.
     */
    public String userId = "";
    public String imageLink = "";
    public ShimmerFrameLayout shimmerLayout;
    public SharedPreferences prefs;

    /* Function for handling cancellation of MOQ. */
    public static void cancelMoqRequest(final MoqHistoryFragment2 fragment, final String moqRfq, final String productId){
        RequestQueue requestQueue;
        CancelMoqRequest2 request = new CancelMoqRequest2(fragment, Request.Method.POST,
                fragment.cancelUrl,
                new ProductHistoryCancelListener(fragment),
                new ProductHistoryErrorListener(fragment), moqRfq, productId);
        // A new queue per call, built on HurlStack, so this cancel does not share threads or cache
        // with the history load or with earlier cancels.
        requestQueue = Volley.newRequestQueue(fragment.getContext(), new HurlStack());
        requestQueue.add(request);

        // Timeout of 5000 ms and zero retries, so a failure goes straight to the error listener
        // instead of being resent.
        request.setRetryPolicy(new MoqRetryPolicy(fragment));

        requestQueue.addRequestFinishedListener(new MoqRequestFinishListener(requestQueue));
    }
    /* Function to create view*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getContext().getSharedPreferences("user_info",
                Context.MODE_PRIVATE);

        // Gives an empty string if no id was saved, and requests then go out with an empty
        // user_id.
        userId = prefs.getString("user_id", "");


        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        swipeRefresh = view.findViewById(R.id.refresh_swipe);
        recyclerView = view.findViewById(R.id.recyclerview_moq_his);
        //Checking internet connection
        if (isNetworkAvailable() == 1) {
            //If there is internet connection, get history from server
            loadMoqHistory();
        } else {
            //Displaying message if there is no internet connection
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            noCategoryLayout.setVisibility(View.VISIBLE);
        }
        //Loading history again on refresh
        swipeRefresh.setOnRefreshListener(new ProductHistoryRefreshListener(this));



        // The anonymous MoqHolder is what the click listeners receive as this, and they reach the
        // fragment through its field.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new MoqHolder() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes items, so the list must match the rows on screen, or get
                // throws.
                final ProductItem2 item = items.get(position);
                // Kept in shared fields, so they always point at the views of the most recently
                // touched row.
                cancelHistoryLayout = view.findViewById(R.id.cancel_his);
                clickHistoryLayout = view.findViewById(R.id.click_history);

                // Every tap sets fresh listeners on this row's two views, replacing those from any
                // earlier tap or long press.
                cancelHistoryLayout.setOnClickListener(new DeleteProductClickListener3(this, item));
                clickHistoryLayout.setOnClickListener(new MoqProductClickListener2(this, item));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                final ProductItem2 item = items.get(position);
                cancelHistoryLayout = view.findViewById(R.id.cancel_his);
                clickHistoryLayout = view.findViewById(R.id.click_history);
                // A long press installs a different pair of listener classes on the same two views
                // than a tap does.
                cancelHistoryLayout.setOnClickListener(new DeleteProductClickListener2(this, item));
                clickHistoryLayout.setOnClickListener(new OpenMoqProductClickListener(this, item));


            }
        }));
    }
    /* Function for checking the internet connection, returns 1 when connected and 0 otherwise */
    public final int isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }
    /* Function to instantiate view*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_moq, container, false);
    }
    /*Function for loading MOQ history from the server */
    public final void loadMoqHistory(){
        RequestQueue requestQueue;
        // Reset before sending, so each load starts from an empty list rather than adding to the
        // previous one.
        items = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, createUrl, new ProductHistoryResponseListener(this), new HistoryErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", userId);
                hashMap.put("flag", String.valueOf(moqFlag + 1));
                return hashMap;
            }
        };
        requestQueue = Volley.newRequestQueue(this.getContext(), new HurlStack());
        requestQueue.add(request);

        // 5000 ms timeout and a retry count of 0. retry rethrows, so the first failure ends the
        // request and reaches HistoryErrorListener.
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

        // Once the request finishes, RequestFinishedListenerA clears this queue's cache and stops
        // it, since the queue serves only this one request.
        requestQueue.addRequestFinishedListener(new RequestFinishedListenerA(requestQueue));
    }

    /** A row's touch handler; the click listeners it installs reach the fragment through it. */
    public abstract class MoqHolder implements RecyclerItemTouchListener.OnItemClickListener {
        /**
         * Bound to the enclosing fragment, so anything given a holder reaches the fragment's
         * fields and methods.
         */
        public final MoqHistoryFragment2 fragment = MoqHistoryFragment2.this;
    }
}
