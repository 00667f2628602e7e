/*
 * Fragment that shows one category's products and opens MoqProductActivity for the one tapped.
 * When its view is made, it reads the category id from its arguments and the user id from the
 * "user_info" preferences. It then wires taps on the list and either loads products or, without a
 * network, shows a warning and the empty view. loadProducts posts the user, category, flag "0" and
 * location to categoryUrl. The reply goes to MoqResponseListener and MoqCategoryErrorListener,
 * which are given this fragment together with its public list, adapter and view fields. A
 * swipe-to-refresh listener, MoqRefreshListener, is also attached.
 */
package app.auction.ui2;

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

import com.facebook.shimmer.ShimmerFrameLayout;

import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import app.auction.data.LocationData;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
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

/**
 * Lists the products of one category and opens the product screen for a tapped item; the request
 * sends flag "0", where RfqCategoryFragment sends "1".
 */
public class MoqCategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProductAdapter productAdapter;
    /**
     * Each loadProducts replaces this with a new empty list, so a new load starts from no rows.
     */
    public List<ProductItem> products = new ArrayList<>();
    public String categoryId;
    public String categoryUrl = "https://auction-server.example//Android/category_data";
    public ShimmerFrameLayout shimmerView;
    /**
     * Stays "" until onViewCreated reads the preferences, and stays "" there too when no user id
     * is stored.
     */
    public String userId = "";
    public LinearLayout noCategoryView;

    public String imageLink = "";
    public SharedPreferences userPrefs;

    /**
     * The category id comes through this constructor and is kept in the arguments, which the
     * system hands back when it recreates the fragment through the no-argument constructor.
     */
    public MoqCategoryFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle arguments = new Bundle();
        arguments.putString("c_id", categoryId);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; categoryId is then restored from the arguments
     * in onViewCreated, not from this constructor.
     */
    public MoqCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_moq, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments returns null when no arguments were ever set, as with this no-argument
        // constructor used directly, and this call would then throw.
        categoryId = getArguments().getString("c_id");

        userPrefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = userPrefs.getString("user_id", "");
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        noCategoryView = view.findViewById(R.id.no_category);

        recyclerView = view.findViewById(R.id.recyclerview_moq_cate);
        // Tap and long tap do the same thing: they open the product screen with the tapped item's
        // id and name.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list the adapter shows, which a reload that brings
                // nothing leaves on screen.
                ProductItem item = productAdapter.items.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class)
                        .putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                // The slide-in animation is applied to the transition that startActivity just
                // began.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ProductItem item = productAdapter.items.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class)
                        .putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        }));

        // The first load needs a network; without one, the empty view is shown in place of the
        // shimmer list.
        if (isNetworkAvailable() == 1) {
            loadProducts();
        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            noCategoryView.setVisibility(View.VISIBLE);
        }

        // The refresh listener is attached whether or not the first load ran, so a swipe can retry
        // after an offline start.
        refreshView = view.findViewById(R.id.swiperefresh);
        refreshView.setOnRefreshListener(new MoqRefreshListener(this));
    }

    /**
     * Returns 1 only when an active network exists and is both connected and available, and 0
     * otherwise; callers compare the result with 1.
     */
    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected() &&
                activeNetworkInfo.isAvailable()) ? 1 : 0;
    }

    public SwipeRefreshLayout refreshView;

    public final void loadProducts() {

        // A new list is made before the request is sent, so the response listener fills a fresh
        // list.
        products = new ArrayList<>();

        // getParams is overridden so Volley sends these values form-encoded in the POST body.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, categoryUrl, new MoqResponseListener(this), new MoqCategoryErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("c_id", categoryId);
                params.put("flag", "0");
                params.put("latitude", LocationData.latitude);
                params.put("longitude", LocationData.longitude);

                return params;
            }
        };

        // Each call builds a new RequestQueue with its own HurlStack. The queue is then passed to
        // RequestFinishedListenerB, which is registered after the request is added.
        RequestQueue queue = Volley.newRequestQueue(getContext(), new HurlStack());
        queue.add(stringRequest);

        // The policy gives a 5000 ms timeout. retry rethrows the error, so the first failure or
        // timeout goes straight to the error listener with no retry. It is set after the request
        // is queued.
        stringRequest.setRetryPolicy(new RetryPolicy(){
            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public int getCurrentTimeout() {
                return 5000;
            }
        });
        queue.addRequestFinishedListener(new RequestFinishedListenerB(queue));
    }
}
