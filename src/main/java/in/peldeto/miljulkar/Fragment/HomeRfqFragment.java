/*
 * Fragment that lists RFQ products. Once its view is created it reads the stored user id and, if a
 * network is connected, POSTs that id with the current location to the backend through Volley.
 * Reply handling, errors and pull-to-refresh go to listener classes that are handed the fragment
 * itself, and they can reach its state through its public fields such as products, productAdapter
 * and the layouts. Tapping or long-pressing a row opens the product screen for the item at that
 * position in products.
 */
package in.peldeto.miljulkar.Fragment;

import android.content.Context;
import android.content.Intent;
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

import es.dmoral.toasty.Toasty;

import app.auction.data.LocationData;
import app.auction.model.ProductItem;

import app.auction.ui.ProductAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import app.auction.ui2.HomeRfqErrorListener;
import app.auction.ui2.HomeRfqRefreshListener;
import app.auction.ui2.HomeRfqResponseListener;
import app.auction.ui2.RfqRequestFinishListener;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRfqFragment extends Fragment {

    public HomeRfqFragment() {
        // Required empty public constructor
    }

    /**
     * Click handlers index this list by adapter position, so it has to hold the items the adapter
     * is showing, or get() can throw IndexOutOfBoundsException. fetchRfqData replaces it with a
     * new empty list on each call.
     */
    public List<ProductItem> products = new ArrayList<>();

    public ProductAdapter productAdapter;

    public String requestUrl = "https://backend.example//Android/moq_rfq_data";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public static final int NO_FLAGS = 0;
    public String imageBaseUrl = "", userId = "";
    public LinearLayout noCategoryLayout;
    public ShimmerFrameLayout shimmerView;
    public SharedPreferences userPrefs;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing user id falls back to an empty string, which is still
        // sent as the user_id parameter.
        userPrefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = userPrefs.getString("user_id", "");
        shimmerView =  view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        recyclerView = view.findViewById(R.id.recyclerview_moq_cate);


            // With no usable network no request is sent; the toast and the no_category layout are
            // shown in place of the list.
            if (getNetworkState() == 1) {
                fetchRfqData();
            } else {
                Toasty.error(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
                noCategoryLayout.setVisibility(View.VISIBLE);
            }


        // Click and long click behave the same. Each looks up products at tap time and opens
        // RfqProductActivity with the item's id and name.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemTouchListener(
                        getContext(),
                        recyclerView,
                        new RecyclerItemTouchListener.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                ProductItem item = products.get(position);
                                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
                                // Called right after startActivity so the slide-in animation
                                // applies to that transition.
                                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.anim_nothing);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                                ProductItem item = products.get(position);
                                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
                                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.anim_nothing);
                            }
                        }));
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        // The refresh listener gets this fragment, so it works on the same fields and methods as
        // the first load.
        swipeRefresh.setOnRefreshListener(new HomeRfqRefreshListener(HomeRfqFragment.this));


    }


    /**
     * Returns 1 only when there is active network info that is both connected and available.
     * Otherwise it returns 0: for example, with no active network getActiveNetworkInfo returns
     * null and the result is 0.
     */
    public final int getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && (networkInfo.isConnected() && networkInfo.isAvailable())) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Starts one POST to requestUrl and returns at once. The result arrives later in
     * HomeRfqResponseListener or HomeRfqErrorListener, both of which get this fragment.
     */
    public final void fetchRfqData() {
          // A new list is assigned instead of clearing the old one, so any holder of the previous
          // list keeps its items.
          products = new ArrayList<ProductItem>();
        StringRequest request = new StringRequest(Request.Method.POST, requestUrl, new HomeRfqResponseListener(this), new HomeRfqErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {

                // Volley form-encodes this map as the POST body, for example user_id, moq_rfq=1,
                // latitude and longitude as four fields. HashMap gives no fixed field order.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                // Fixed flag sent with every request from this screen.
                params.put("moq_rfq", "1");
                // Location values are read when Volley builds the body, not when the request is
                // created, so they reflect LocationData at send time.
                params.put("latitude", LocationData.latitude);
                params.put("longitude", LocationData.longitude);
                return params;
            }
        };

        // A new queue, with its own dispatcher threads, is built on each call over
        // HttpURLConnection. The finish listener below receives this queue.
        RequestQueue queue = Volley.newRequestQueue(getContext(), new HurlStack());
        // Set before queue.add, so even for a request that Volley's threads pick up at once
        // the 5 s timeout and zero retries still apply: a slow reply fails after one attempt.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt gets 5000 ms before Volley reports a timeout.
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                // Rethrowing ends the request on its first failure, so the error goes straight to
                // HomeRfqErrorListener with no second attempt.
                throw volleyError;
            }
        });
        queue.add(request);
        // Registered on the same queue that carries the request; the listener is given the queue.
        queue.addRequestFinishedListener(new RfqRequestFinishListener(queue));
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_rfq, container, false);
    }
}
