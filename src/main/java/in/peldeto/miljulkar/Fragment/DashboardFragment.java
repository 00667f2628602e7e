/*
 * Shows the dashboard and loads its data once a location fix arrives. It posts the user id, an app
 * version value and the coordinates to the dashboard endpoint, and Volley listener classes handle
 * the reply. onResume builds and connects a location client and queues a location-settings check,
 * and onPause disconnects it. Fixes arrive in currentLocation, which stores the coordinates in
 * SharedPreferences and in LocationData's static fields; the first fix seen while online calls
 * loadData. onViewCreated must run first, because it binds the views, reads user_id into userId
 * and creates prefsEditor, which currentLocation writes through.
 */
package in.peldeto.miljulkar.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.kingfisher.easyviewindicator.AnyViewIndicator;

import es.dmoral.toasty.Toasty;

import app.auction.data.LocationData;
import app.auction.model.CategoryModel;
import app.auction.model.ProductItem;
import app.auction.model.SliderModel;

import app.auction.ui.CategoryAdapter;
import app.auction.ui.ProductAdapter;
import app.auction.ui.RecyclerItemTouchListener;
import app.auction.ui.SliderAdapter;

import app.auction.ui2.CategoryRowClickListener;
import app.auction.ui2.CategoryTileClickListener;
import app.auction.ui2.DashboardErrorToastListener;
import app.auction.ui2.DashboardRefreshListener;
import app.auction.ui2.DashboardRequestFinishedListener;
import app.auction.ui2.DashboardResponseListener;
import app.auction.ui2.LocationSettingsResultListener;
import app.auction.ui2.MoqViewAllClickListener;
import app.auction.ui2.ProductCategoryClickListener;
import app.auction.ui2.ProductCategoryClickListenerB;
import app.auction.ui2.RfqViewAllClickListener;
import app.auction.ui2.ViewAllClickListener;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dashboard screen of the app. Builds the slider, live auction, category, MOQ and RFQ lists. It
 * also acts as the location client's connection and failure listener, and as the receiver of
 * location updates through currentLocation(Location).
 */
public class DashboardFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, Listener {

    public RecyclerView sliderRecycler,liveAuctionRecycler, categoryRecycler, rfqRecycler, moqRecycler;
    /**
     * These hold the dashboard data; loadData swaps each one for a new empty list before every
     * request.
     */
    public List<CategoryModel> categoryItems = new ArrayList<>();
    public List<SliderModel> sliderItems = new ArrayList<>();
    public List<ProductItem> moqItems = new ArrayList<>();
    public List<ProductItem> rfqProductItems = new ArrayList<>();
    public List<ProductItem> liveAuctionItems = new ArrayList<>();
    /**
     * Endpoint that loadData posts to; the reply goes to DashboardResponseListener and any failure
     * goes to DashboardErrorToastListener.
     */
    public String dashboardUrl = "https://api.example//Android/dashboard_data";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Stays empty until onViewCreated reads user_id from the user_info preferences; an absent key
     * also leaves it empty, and it is sent as is.
     */
    public String  userId = "";
    public LinearLayoutManager categoryLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
    public CategoryAdapter categoryAdapter;
    public TextView moqViewAll, rfqViewAll,liveViewAll, moqTitle, rfqTitle, categoriesTitle,liveTitle;
    public LinearLayout emptyLayout, dashboardHeader;
    public ShimmerFrameLayout shimmerView;
    public ProductAdapter rfqAdapter, liveAuctionAdapter, moqAdapter;
    public SliderAdapter sliderAdapter;
    public NestedScrollView nestedScroll;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout linearCategory;
    public ImageView sliderImage;
    /**
     * Sent as the checkversion parameter; onViewCreated sets it from the installed version code.
     */
    public String checkVersion = "1";
    public String categoryBaseUrl = "", sliderBaseUrl = "", productBaseUrl = "";
    public PackageInfo packageInfo;
    public String versionCode = "1";
    public AnyViewIndicator pageIndicator;
    public String latitudeValue = "", longitudeValue = "", cityName = "";
    public static final int INITIAL_VALUE = 0;
    public EasyWayLocation locationTracker;
    public GoogleApiClient apiClient;
    /**
     * Latch for the first dashboard load: it holds INITIAL_VALUE (0) until currentLocation starts
     * a load, then holds 1, and nothing in this class resets it.
     */
    public int dataRequested = INITIAL_VALUE;
    public String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    public void onResume() {
        super.onResume();
        Log.e("Location_Sample_Logs", "onResume: ");
        // register this fragment as connection listener and as failure listener
        apiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();

        if (apiClient != null) {

            Log.e("settingsrequest", "Comes");

            // Priority 100 is the value of LocationRequest.PRIORITY_HIGH_ACCURACY; fixes are
            // wanted every 30000 ms (30 s) but are accepted as often as every 5000 ms (5 s).
            LocationRequest request = new LocationRequest();
            request.setPriority(100);
            request.setInterval(30000L);
            request.setFastestInterval(5000L);

            // The settings builder takes a collection, so the single request goes into a
            // one-element list.
            ArrayList<LocationRequest> list = new ArrayList<>();
            list.add(request);

            // queue the settings check for the request and hand its result to the listener
            LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder()
                    .addAllLocationRequests(list).setAlwaysShow(true).build())
                    .setResultCallback(new LocationSettingsResultListener(this));

            // connect() returns before the connection exists; onConnected or onConnectionFailed
            // reports the outcome later, so the log below only marks that connecting began.
            apiClient.connect();
            Log.e("Location_Sample_Logs", "onResume: CONNECTED");
        }
    }

    /** The client built in onResume is let go here; the next resume builds and connects a new one. */
    @Override
    public void onPause() {
        super.onPause();
        apiClient.disconnect();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the user_info store that currentLocation writes coordinates into; prefsEditor has
        // to exist before any fix arrives, or currentLocation has no editor to write through.
        prefs = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        userId = prefs.getString("user_id", "");
        dashboardHeader = view.findViewById(R.id.show_dashbord);
        nestedScroll = view.findViewById(R.id.show_nested);
        emptyLayout = view.findViewById(R.id.no_details);
        moqViewAll = view.findViewById(R.id.view_all_moq);
        rfqViewAll = view.findViewById(R.id.view_all_rfq);
        liveTitle = view.findViewById(R.id.live_auction_show);
        liveViewAll= view.findViewById(R.id.view_all_live_auction_show);
        pageIndicator = view.findViewById(R.id.anyViewIndicator2);
        sliderRecycler = view.findViewById(R.id.recyclerview_silder);
        liveAuctionRecycler = view.findViewById(R.id.recyclerview_live_auction);
        categoryRecycler = view.findViewById(R.id.recyclerview_categories);
        moqRecycler = view.findViewById(R.id.recyclerview_moq);
        rfqRecycler = view.findViewById(R.id.recyclerview_rfq);
        rfqTitle = view.findViewById(R.id.rfq_show);
        moqTitle = view.findViewById(R.id.moq_show);
        categoriesTitle = view.findViewById(R.id.categories_show);
        swipeRefresh = view.findViewById(R.id.search_swipe);
        shimmerView = view.findViewById(R.id.shimmer_view_container);


        // Reads the installed package's version code; if the lookup throws, versionCode keeps its
        // default "1" and checkVersion becomes "1".
        try {
            packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A version code of 0 is sent as "4", and any other value is sent unchanged; for example,
        // version code 12 gives checkVersion "12".
        if (versionCode.equalsIgnoreCase("0")) {
            checkVersion = "4";
        } else {
            checkVersion = versionCode;
        }

        // Tap and long press do the same thing: open the product page for that row. The item is
        // read from the list the row's adapter shows, so the index lines up even while a reload
        // has replaced moqItems.
        moqRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), moqRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductItem item = ((ProductAdapter) moqRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                // The override has to follow startActivity to take effect, so the product screen
                // enters with slide_in_right.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ProductItem item = ((ProductAdapter) moqRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), MoqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        }));

        // RFQ rows open RfqProductActivity, passing the same p_id and p_name extras as the MOQ
        // rows.
        rfqRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), rfqRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductItem item = ((ProductAdapter) rfqRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ProductItem item = ((ProductAdapter) rfqRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        }));

        // Live auction rows also open RfqProductActivity, with the item read from the live auction
        // adapter's list.
        liveAuctionRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), liveAuctionRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductItem item = ((ProductAdapter) liveAuctionRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ProductItem item = ((ProductAdapter) liveAuctionRecycler.getAdapter()).items.get(position);
                startActivity(new Intent(getContext(), RfqProductActivity.class).putExtra("p_id", item.productId)
                        .putExtra("p_name", item.productName));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        }));

        //Swipe Refresh Listeners
        swipeRefresh.setOnRefreshListener(new DashboardRefreshListener(this));

        // A category touch opens nothing directly: a tap attaches a CategoryTileClickListener to
        // the tile's linear_category view, and a long press swaps in a CategoryRowClickListener,
        // so the last gesture decides what the view's next click runs. Both listeners get the
        // holder, and through its fragment field they reach this fragment.
        categoryRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), categoryRecycler, new CategoryHolder() {
            @Override
            public void onItemClick(View view, int position) {
                linearCategory = view.findViewById(R.id.linear_category);
                linearCategory.setOnClickListener(new CategoryTileClickListener(this, position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                linearCategory = view.findViewById(R.id.linear_category);
                linearCategory.setOnClickListener(new CategoryRowClickListener(this, position));
            }
        }));

        // Each view-all label gets its own listener object that holds this fragment.
        moqViewAll.setOnClickListener(new MoqViewAllClickListener(this));
        rfqViewAll.setOnClickListener(new RfqViewAllClickListener(this));
        liveViewAll.setOnClickListener(new ViewAllClickListener(this));

        // Banners follow the same pattern as the category tiles: a tap sets
        // ProductCategoryClickListenerB on image_slider, and a long press replaces it with
        // ProductCategoryClickListener.
        sliderRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), sliderRecycler, new SliderHolder() {
            @Override
            public void onItemClick(View view, int position) {
                sliderImage = view.findViewById(R.id.image_slider);
                sliderImage.setOnClickListener(new ProductCategoryClickListenerB(this, position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                sliderImage = view.findViewById(R.id.image_slider);
                sliderImage.setOnClickListener(new ProductCategoryClickListener(this, position));
            }
        }));

    }

    /** The category tiles' touch handler; its click listeners reach the dashboard through it. */
    public abstract class CategoryHolder implements RecyclerItemTouchListener.OnItemClickListener {
        /**
         * Bound to the enclosing fragment when the holder is created, and final after that.
         */
        public final DashboardFragment fragment = DashboardFragment.this;
    }

    /** The banners' touch handler; its click listeners reach the dashboard through it. */
    public abstract class SliderHolder implements RecyclerItemTouchListener.OnItemClickListener {
        public final DashboardFragment fragment = DashboardFragment.this;
    }

    /**
     * Only logs; a suspended connection changes no state here.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.e("Location_Sample_Logs", "onConnectionSuspended: ");
    }

    /**
     * Only logs; nothing is requested when the connection comes up.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("Location_Sample_Logs", "onConnected: ");
    }

    /**
     * Only logs; the result's error code is not read.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Location_Sample_Logs", "onConnectionFailed: ");
    }

    /**
     * Returns 1 when an active network is both connected and available, and 0 otherwise; any
     * exception thrown while checking is swallowed and gives 0.
     */
    public final int checkNetwork() {
        int result = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                    result = 1;
                } else {
                    result = 0;
                }
            } else {
                result = 0;
            }

        } catch (Exception ignored) {
        }
        return result;
    }


    /**
     * Callback from the location library for location being switched on; nothing is done here.
     */
    @Override
    public void locationOn() {
    }

    /**
     * Callback for a cancelled location prompt; nothing is done here either.
     */
    @Override
    public void locationCancelled() {
    }

    @Override
    public void currentLocation(Location location) {
        Log.e("Location_Sample_Logs", "currentLocation: " + location.getLatitude() + "---" + location.getLongitude());
        // Both coordinates go to the preferences and to LocationData; loadData sends the
        // LocationData copies, so they have to be set before the latch check below.
        prefsEditor.putString("latitude", String.valueOf(location.getLatitude()));
        prefsEditor.putString("longitude", String.valueOf(location.getLongitude()));

        LocationData.latitude = String.valueOf(location.getLatitude());
        LocationData.longitude = String.valueOf(location.getLongitude());

        // The saved city name is a fixed string and is not derived from this fix.
        prefsEditor.putString("city_name", "Bhopal, Madhya Pradesh, India");
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefsEditor.apply();


        // dataRequested acts as a once-only latch. Every location fix runs currentLocation(), but the dashboard
        // is requested only on the first fix that arrives while a network is up. Later fixes only
        // update the stored coordinates.
        if (dataRequested == INITIAL_VALUE) {
            if (checkNetwork() == 1) {
                dataRequested = 1;
                loadData();
            } else {
                // Offline on a first fix: only a warning toast shows, and because dataRequested
                // stays 0, the next fix tries the load again.
                Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code, result code and intent; no state changes here.
        Log.e("Location_Sample_Logs", "onActivityResult: " + requestCode + "---" + resultCode + "---" + data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    public void loadData() {
        // Each load starts from new empty lists instead of clearing the old ones, so an adapter
        // still holding a previous list keeps showing it until it gets a new one.
        categoryItems = new ArrayList<>();
        sliderItems = new ArrayList<>();
        moqItems = new ArrayList<>();
        rfqProductItems = new ArrayList<>();
        liveAuctionItems = new ArrayList<>();

        // A POST with form parameters. The latitude and longitude come from the
        // LocationData static fields, not from this fragment's own latitudeValue and
        // longitudeValue fields.
        Request<String> request = new StringRequest(Request.Method.POST, dashboardUrl
                , new DashboardResponseListener(this)
                , new DashboardErrorToastListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the request body, so the coordinates read
                // from LocationData are the ones current at send time.
                params.put("user_id", userId);
                params.put("checkversion", checkVersion);
                params.put("latitude", LocationData.latitude);
                params.put("longitude", LocationData.longitude);
                return params;
            }
        };
        // A new queue is created on every call; the finished listener added below receives this
        // queue.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), new HurlStack());
        // The retry policy is set before the request is queued. It uses a 5000 ms timeout and
        // a retry count of 0.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt gets 5000 ms before it times out.
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                // A retry count of 0, together with retry() rethrowing, means the first timeout or
                // error ends the request and goes straight to the error listener.
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(request);
        // Registered after add(); DashboardRequestFinishedListener receives this queue.
        requestQueue.addRequestFinishedListener(new DashboardRequestFinishedListener(requestQueue));


    }


}
