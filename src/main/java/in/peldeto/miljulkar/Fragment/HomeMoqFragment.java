/*
 * Shows the MOQ product list. onViewCreated reads user_id, binds the views and a row touch
 * handler, and then posts to the MOQ/RFQ endpoint if a network is up; otherwise it shows the empty
 * layout and a warning. The request sends moq_rfq "0" with the coordinates held in LocationData,
 * and the reply and any errors go to Volley listener classes that are given this fragment.
 * Swipe-to-refresh is handed to HomeMoqRefreshListener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.auction.ui2.HomeMoqErrorListener;
import app.auction.ui2.HomeMoqRefreshListener;
import app.auction.ui2.HomeMoqResponseListener;
import app.auction.ui2.MoqRequestFinishListener;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMoqFragment extends Fragment {

    public SharedPreferences prefs;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * userId is read from user_info in onViewCreated and stays empty if the key is absent;
     * moqRfqUrl is the endpoint loadMoqData posts to.
     */
    public String userId = "", moqRfqUrl = "https://api.example//Android/moq_rfq_data";
    public LinearLayout noCategoryLayout;
    public ShimmerFrameLayout shimmerView;
    public ProductAdapter moqAdapter;
    public RecyclerView recyclerView;
    public static final int INITIAL_VALUE = 0;
    /**
     * Replaced by a new empty list at each load; row taps look up positions here, so this field
     * has to hold the list the adapter shows.
     */
    public List<ProductItem> moqItems = new ArrayList<>();
    public String imageBaseUrl = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_moq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "");
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        noCategoryLayout = view.findViewById(R.id.no_category);
        recyclerView = view.findViewById(R.id.recyclerview_moq_cate);
        // Tap and long press both open MoqProductActivity with the row's p_id and p_name, reading
        // the item from moqItems rather than from the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductItem item = moqItems.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ProductItem item = moqItems.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        }));
        //check internet connection
        if (checkNetwork() == 1) {
            loadMoqData();
        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Offline: shows the empty layout and sends no request.
            noCategoryLayout.setVisibility(View.VISIBLE);
        }

        //Swipe Refresh Listener
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new HomeMoqRefreshListener(this));

    }

    /**
     * Returns 1 when the active network is connected and available, and 0 otherwise; unlike the
     * dashboard's check, exceptions are not caught here.
     */
    public final int checkNetwork() {
        int result = 0;
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                result = 1;
            }
        }
        return result;
    }

    public final void loadMoqData() {
        moqItems = new ArrayList<>();
        Request<String> request = new StringRequest(Request.Method.POST, moqRfqUrl
                , new HomeMoqResponseListener(this)
                , new HomeMoqErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                // moq_rfq "0" is sent for this list; the coordinates come from LocationData, which
                // the dashboard fills on each location fix.
                params.put("moq_rfq", "0");
                params.put("latitude", LocationData.latitude);
                params.put("longitude", LocationData.longitude);
                return params;
            }
        };
        // A new queue is created per call and is passed to MoqRequestFinishListener once the
        // request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), new HurlStack());
        // The policy is attached before the request is queued. It uses a 5000 ms timeout with no
        // retries.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                // No retries: retry() rethrows, so the first failure goes straight to
                // HomeMoqErrorListener.
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(request);
        requestQueue.addRequestFinishedListener(new MoqRequestFinishListener(requestQueue));

    }
}
