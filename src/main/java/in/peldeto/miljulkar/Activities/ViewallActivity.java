/*
 * Lists the products of one kind for the signed-in user in a recycler view, fetched from the
 * server only when a network is connected. onCreate reads the kind and title from the intent and
 * the user id from preferences, and wires up taps and pull-to-refresh. It then either loads the
 * products or warns and shows the empty view. loadProducts posts the user, the kind and the device
 * location held in LocationData, and its listeners get this activity to update the views. Tapping
 * a row opens the product screen chosen by that product's own kind.
 */
package in.peldeto.miljulkar.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.auction.data.LocationData;
import app.auction.model.ProductItem;
import app.auction.ui.ProductAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import app.listeners.ViewallErrorListener;
import app.listeners.ViewallRefreshListener;
import app.listeners.ViewallResponseListener;
import app.listeners.ViewallCacheClearListener;
import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every current product of one kind (extra "moq_rfq": "0" MOQ, "1" RFQ) in a grid.
 */
public class ViewallActivity extends AppCompatActivity {

    public String viewAllUrl = "https://auction-server.example//Android/view_all_product";
    /**
     * moqRfq is null when the intent lacks the extra, and userId is "" when no id is stored.
     */
    public String moqRfq = "", userId = "", imageBaseUrl = "";
    /**
     * A tap reads its row from this list by position, so the list must hold the same items in the
     * same order as the adapter shows.
     */
    public List<ProductItem> productList = new ArrayList<>();
    public ProductAdapter adapter;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public View emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewall);
        moqRfq = getIntent().getStringExtra("moq_rfq");
        setTitle(getIntent().getStringExtra("moq_rfq_name"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("user_id", "");
        recyclerView = findViewById(R.id.recyclerview_viewall);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        emptyView = findViewById(R.id.no_product);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        // Short and long presses both open the product, and the position is used directly as an
        // index into productList.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView,
                new RecyclerItemTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openProduct(productList.get(position));
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        openProduct(productList.get(position));
                    }
                }));
        swipeRefreshLayout.setOnRefreshListener(new ViewallRefreshListener(this));
        // Without a connected, available network no request is sent: the user sees a warning toast
        // and the empty view instead.
        if (getConnectivityStatus() == 1) {
            loadProducts();
        } else {
            Toasty.warning(this, getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void openProduct(ProductItem item) {
        // The product's own moqRfq picks the screen, not the list's kind. "1" opens the RFQ
        // screen, and any other value, null included, opens the MOQ screen.
        Class<?> screen = "1".equals(item.moqRfq) ? RfqProductActivity.class : MoqProductActivity.class;
        startActivity(new Intent(this, screen).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }

    /**
     * Returns 1 only when an active network exists and reports itself both connected and
     * available. Otherwise, including when there is no active network at all, it returns 0.
     */
    public final int getConnectivityStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }

    public final void loadProducts() {
        // Volley calls getParams when it builds the body, so latitude and longitude are whatever
        // LocationData holds at send time, not at the moment loadProducts was called.
        StringRequest request = new StringRequest(Request.Method.POST, viewAllUrl,
                new ViewallResponseListener(this), new ViewallErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("moq_rfq", moqRfq);
                params.put("latitude", LocationData.latitude);
                params.put("longitude", LocationData.longitude);
                return params;
            }
        };
        // Each load makes its own queue, so repeated refreshes do not share one, and the finished
        // listener is given that queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.addRequestFinishedListener(new ViewallCacheClearListener(queue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
