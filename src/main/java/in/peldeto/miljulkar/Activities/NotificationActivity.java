/*
 * Lists the user's notifications and opens the product that a tapped notification points to.
 * onCreate reads user_id from the "user_info" preferences, binds the shimmer, swipe-refresh,
 * empty-state and list views, and attaches a touch listener that routes taps to RfqProductActivity
 * or MoqProductActivity. When a network is up it calls fetchNotifications, which resets the list
 * and posts the user id. Response, error, refresh and request-finished handling live in listener
 * objects that are given this activity or the queue.
 */
package in.peldeto.miljulkar.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.listeners.NotificationErrorListener;
import app.listeners.NotificationRefreshListener;
import app.listeners.NotificationRequestListener;
import app.listeners.NotificationResponseListener;
import app.auction.ui.NotificationAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import app.auction.model.NotificationItem;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;
import es.dmoral.toasty.Toasty;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Returned by the retry policy as its retry count.
     */
    public static final int defaultCode = 0;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Replaced with a new list by each fetchNotifications call. The click handlers read this field
     * at click time, so they index whichever list it holds then.
     */
    public List<NotificationItem> notifications = new ArrayList<>();
    public NotificationAdapter notificationAdapter;
    public LinearLayout noNotificationView;
    public String notificationUrl = "https://backend.example//Android/view_notification";
    public String userId = "";
    public String imageBaseUrl = "";
    public ShimmerFrameLayout shimmerContainer;
    public SharedPreferences userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if the theme provides no action bar, instead of a bare
        // NullPointerException on the next call.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = userPrefs.getString("user_id", "");

        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeRefresh = findViewById(R.id.swiperefresh_notification);
        noNotificationView = findViewById(R.id.no_notification);
        recyclerView = findViewById(R.id.recyclerview_notification);

        RecyclerItemTouchListener touchListener = new RecyclerItemTouchListener(NotificationActivity.this, recyclerView,
                new RecyclerItemTouchListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // A productId of "0" marks a notification with no product, and the tap
                        // then does nothing. Otherwise an isRfq of "1" opens RfqProductActivity
                        // and any other value opens MoqProductActivity, passing p_id and p_name,
                        // the extras MoqProductActivity reads in onCreate.
                        NotificationItem notificationItem = notifications.get(position);
                        if (!notificationItem.productId.equalsIgnoreCase("0")) {
                            Intent intent = notificationItem.isRfq.equalsIgnoreCase("1") ?
                                    new Intent(NotificationActivity.this, RfqProductActivity.class) :
                                    new Intent(NotificationActivity.this, MoqProductActivity.class);
                            startActivity(intent.putExtra("p_id", notificationItem.productId)
                                    .putExtra("p_name", notificationItem.title));
                            // Slide-in from the right pairs with the slide_out_right in the
                            // product screens' back handling.
                            overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // A long press does exactly what a tap does.
                        NotificationItem notificationItem = notifications.get(position);
                        if (!notificationItem.productId.equalsIgnoreCase("0")) {
                            Intent intent = notificationItem.isRfq.equalsIgnoreCase("1") ?
                                    new Intent(NotificationActivity.this, RfqProductActivity.class) :
                                    new Intent(NotificationActivity.this, MoqProductActivity.class);
                            startActivity(intent.putExtra("p_id", notificationItem.productId)
                                    .putExtra("p_name", notificationItem.title));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
                        }
                    }
                });

        // registers the touch listener on the list
        recyclerView.addOnItemTouchListener(touchListener);
        // A pull on the list hands control to the refresh listener, which holds this activity.
        swipeRefresh.setOnRefreshListener(new NotificationRefreshListener(this));
        if (isNetworkAvailable() == 1) {
            fetchNotifications();
        } else {
            Toasty.warning(NotificationActivity.this, getResources()
                    .getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            // Offline, the empty-state view is shown in place of a list.
            noNotificationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 1 when a connected, available network is active, else 0.
     */
    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }

    public final void fetchNotifications() {
        // The list is replaced before the request, so items from an earlier fetch are not carried
        // into this one.
        notifications = new ArrayList<>();
        Request<String> request = new StringRequest(Request.Method.POST,
                notificationUrl, new NotificationResponseListener(this), new NotificationErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("flag", "1");
                return params;
            }
        };

        // Each call builds a fresh queue, which is handed to the request-finished listener.
        RequestQueue queue = Volley.newRequestQueue(this, new HurlStack());
        // The same policy as the product screen: 5000 and 0 from its two methods, and a retry
        // that passes the error on.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return defaultCode;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });
        queue.add(request);
        queue.addRequestFinishedListener(new NotificationRequestListener(queue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back, including the home arrow.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
