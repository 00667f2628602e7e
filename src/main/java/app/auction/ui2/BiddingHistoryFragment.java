/*
 * Lists the user's bids for one product. The product id and moq/rfq flag come from the fragment
 * arguments; onCreateView reads them and registers a listener object on the hosting activity,
 * choosing the activity type by the flag. onViewCreated reads the stored user id, binds the views
 * and, when connected, calls loadBiddingHistory. That method posts the user id, product id,
 * moq/rfq flag and a "flag" of "4" on a new Volley queue, with response and error listener objects
 * that receive this fragment. Pull-to-refresh is handed to BiddingRefreshListener.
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

import app.auction.ui.BiddingAdapter;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.facebook.shimmer.ShimmerFrameLayout;


import app.auction.model.BidItem;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

public class BiddingHistoryFragment extends Fragment {
    public LinearLayout noBiddingView;
    public ShimmerFrameLayout shimmerContainer;
    public RecyclerView biddingList;
    public BiddingAdapter biddingAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Each load starts it again as a new empty list, so rows from an earlier load are not carried
     * over.
     */
    public List<BidItem> biddings = new ArrayList<>();
    public SharedPreferences preferences;
    public String userId="";
    public String productId, moqRfq;
    public String biddingUrl = "https://auction.example//Android/moq_rfq_bidding_information";

    public BiddingHistoryFragment(String productId, String moqRfq) {
        this.productId = productId;
        this.moqRfq = moqRfq;
        // Kept in the arguments too, which the system hands back when it recreates the fragment
        Bundle arguments = new Bundle();
        arguments.putString("p_id", productId);
        arguments.putString("moq_rfq", moqRfq);
        setArguments(arguments);
    }

    /**
     * The system calls this constructor on recreation; productId and moqRfq are then restored from
     * the arguments in onCreateView.
     */
    public BiddingHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bidding_history, container, false);
        // The arguments must be present; the two-argument constructor sets them and they survive
        // recreation.
        productId = getArguments().getString("p_id");
        moqRfq = getArguments().getString("moq_rfq");
        // "1", compared ignoring case, means the host must be an RfqProductActivity; any other
        // value assumes a MoqProductActivity. A host of the other type throws ClassCastException,
        // and a null flag throws NullPointerException.
        if (moqRfq.equalsIgnoreCase("1")) {
            ((RfqProductActivity) getActivity()).bidCallback = new RfqProductCallbackImpl(this);
        } else {
            ((MoqProductActivity) getActivity()).dataListener = new MoqProductListenerImpl(this);
        }
        return view;
    }

    /**
     * Returns 1 when a network is connected and available and 0 otherwise, and callers compare the
     * result with 1; a null active network counts as 0.
     */
    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.isAvailable();
        return isConnected ? 1 : 0;
    }

    /**
     * Can run more than once, for example from the refresh listener; each call builds a new
     * request and a new queue.
     */
    public final void loadBiddingHistory() {
        biddings = new ArrayList<>();
        Request request = new StringRequest(Request.Method.POST, biddingUrl, new BiddingResponseListener(this), new BiddingErrorListener(this)) {
            /**
             * Passing the request parameters
             */
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the POST body, so it sends the field values
                // current at that time; userId must already be read from preferences.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                params.put("p_id", productId);
                params.put("flag", "4");
                params.put("moq_rfq", moqRfq);
                return params;
            }
        };
        // The request is added before its retry policy is set, and the policy only applies to
        // attempts made after it is in place.
        RequestQueue queue = Volley.newRequestQueue(getContext(), new HurlStack());
        queue.add(request);
        // Set the retry policy for the request
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The finish listener receives the queue, so it can work on this per-load queue after the
        // request ends.
        queue.addRequestFinishedListener(new GenericRequestFinishListener(queue));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before loadBiddingHistory, because the request parameters read userId.
        preferences = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = preferences.getString("user_id", "");
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        noBiddingView = view.findViewById(R.id.no_bidding);
        refreshLayout = view.findViewById(R.id.swiperefresh);
        biddingList = view.findViewById(R.id.recyclerview_bidding);

        if (isNetworkAvailable() == 1) {
            loadBiddingHistory();
        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Offline, the empty-state view is shown in place of the list, and refresh can still
            // be used to try again.
            noBiddingView.setVisibility(View.VISIBLE);
        }

        refreshLayout.setOnRefreshListener(new BiddingRefreshListener(this));
    }
}
