/*
 * Shows the signed-in user's MOQ history and lets a row be cancelled or opened. onCreateView
 * inflates the layout first. onViewCreated then reads user_id from the "user_info" preferences and
 * finds the views. If the network is up, it loads the history; if not, it shows the empty layout.
 * Last, it wires swipe-to-refresh and row taps. Each network call builds its own Volley queue on a
 * HurlStack, and a finished-listener clears and stops that queue. Row taps go through
 * ItemClickHandler, which reads moqList by position and attaches click listeners to the tapped
 * row's cancel and detail areas.
 */
package app.auction.ui2;

import android.widget.Toast;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auction.ui.RecyclerItemTouchListener;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;
import es.dmoral.toasty.Toasty;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class MoqHistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * ItemClickHandler reads this list by adapter position. loadHistory replaces it with a new
     * empty list before each request.
     */
    public List<app.auction.model.HistoryItem> moqList = new ArrayList<app.auction.model.HistoryItem>();
    public app.auction.ui.HistoryAdapter adapter;
    public SharedPreferences prefs;
    public LinearLayout noCategoryLayout, cancelLayout, historyLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerLayout;
    public String historyUrl = "https://marketplace.example//Android/moq_rfq_history";
    public String cancelUrl = "https://marketplace.example//Android/cancel_moq_rfq";
    /**
     * Empty until onViewCreated reads preferences, and stays empty if user_id was never stored.
     * Both requests send this value as user_id.
     */
    public String userId = "";
    public String imageBaseUrl = "";

    /**
     * Takes moqRfq before bhId, while CancelMoqRequest's constructor takes bhId first; the call
     * below reorders them. The timeout and retry rules come from MoqHistoryRetryPolicy.
     */
    public static void sendCancelRequest(MoqHistoryFragment fragment, String moqRfq, String bhId, String productId) {
        Request<String> request = new CancelMoqRequest(fragment, Request.Method.POST, fragment.cancelUrl,
                new CancelResponseListener(fragment), new MoqHistoryErrorListener(fragment), bhId, moqRfq, productId);
        RequestQueue queue = Volley.newRequestQueue(fragment.getContext(), new HurlStack());
        queue.add(request);
        request.setRetryPolicy(new MoqHistoryRetryPolicy(fragment));
        // Once the cancel request finishes, this queue's cache is cleared and the queue is
        // stopped, so a queue is never reused between calls.
        queue.addRequestFinishedListener(new PageRequestFinishedListener(queue));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs in onViewCreated, where the fragment is attached, so getContext is expected to be
        // non-null here.
        prefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "");

        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        swipeRefresh = view.findViewById(R.id.refresh_swipe);
        recyclerView = view.findViewById(R.id.recyclerview_moq_his);

        // isNetworkAvailable returns 1 or 0, never a boolean, so it is compared to 1.
        if (isNetworkAvailable() == 1) {
            loadHistory();
        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            noCategoryLayout.setVisibility(View.VISIBLE);
        }


        swipeRefresh.setOnRefreshListener(new MoqHistoryRefreshListener(this));

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new ItemClickHandler(this)));


    }

    /**
     * Returns 1 only when an active network exists and reports itself both connected and
     * available. A missing network or either flag false gives 0.
     */
    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) ? 0 : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_moq, container, false);
    }

    /**
     * Posts user_id with flag "1". The response and error go to MoqHistoryResponseListener and
     * MoqHistoryErrorListener2.
     */
    public final void loadHistory() {
        moqList = new ArrayList<>();
        final StringRequest request = new StringRequest(Request.Method.POST, historyUrl, new MoqHistoryResponseListener(this), new MoqHistoryErrorListener2(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("flag", "1");
                return params;

            }
        };

        // A fresh queue per load; ProductRequestFinishedListener stops it after this single
        // request.
        RequestQueue queue = Volley.newRequestQueue(getContext(), new HurlStack());

        queue.add(request);

        // A 5000 ms timeout with a retry count of 0; retry() rethrows, so a timeout is not retried
        // and goes straight to the error listener.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }

            @Override
            public int getCurrentTimeout() {
                return 5000;

            }
        });

        queue.addRequestFinishedListener(new ProductRequestFinishedListener(queue));
    }

    /**
     * Static so it holds the fragment only through its field. Every listener it creates reaches
     * the fragment through that field.
     */
    public static final class ItemClickHandler implements RecyclerItemTouchListener.OnItemClickListener {
        public final MoqHistoryFragment fragment;

        ItemClickHandler(MoqHistoryFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Listeners are attached to the tapped row's own views at tap time and replace any set
         * before. The fragment's cancelLayout and historyLayout then point to the last tapped row.
         * position must be in range of moqList, or get throws.
         */
        @Override
        public void onItemClick(View view, int position) {
            final app.auction.model.HistoryItem item = fragment.moqList.get(position);
            fragment.cancelLayout = view.findViewById(R.id.cancel_his);
            fragment.historyLayout = view.findViewById(R.id.click_history);
            fragment.cancelLayout.setOnClickListener(new DeleteConfirmClickListener(this, item));
            fragment.historyLayout.setOnClickListener(new MoqProductClickListener(this, item));
        }

        /**
         * A long press binds the same two views, but to DeleteHistoryClickListener and
         * OpenProductClickListener instead.
         */
        @Override
        public void onItemLongClick(View view, int position) {
            final app.auction.model.HistoryItem item = fragment.moqList.get(position);
            fragment.cancelLayout = view.findViewById(R.id.cancel_his);
            fragment.historyLayout = view.findViewById(R.id.click_history);
            fragment.cancelLayout.setOnClickListener(new DeleteHistoryClickListener(this, item));
            fragment.historyLayout.setOnClickListener(new OpenProductClickListener(this, item));
        }
    }
}
