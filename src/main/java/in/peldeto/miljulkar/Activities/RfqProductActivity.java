/*
 * Runs one product screen for a request-for-quotation auction. onCreate reads the user from the
 * "user_info" preferences and the product id and name from the launching intent, wires up the
 * views, asks for location access or reads the last known location, and posts a product-info
 * request if a network is up. Replies and clicks are handled by listener objects that each receive
 * this activity. Its public fields, such as the round times, quantity and coordinates, are what
 * startCountdown and submitBid read. startCountdown chains itself through three stages, using
 * flags "0", "1" and then any other value, and shows or hides the bidding layouts at each step.
 */
package in.peldeto.miljulkar.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.NetworkOnMainThreadException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.impulsive.zoomimageview.ZoomImageView;
import com.squareup.picasso.Picasso;

import app.auction.ui.LoadingDialog;
import app.auction.ui.ProductPagerAdapter;
import app.listeners.FloatingIconClickListener;
import app.listeners.RfqProductCoordinatesListener;
import app.listeners.RfqProductLoadErrorListener;
import app.listeners.RfqProductLocationListener;
import app.listeners.RfqProductRequestListener;
import app.listeners.RfqProductResponseListener;
import app.listeners.RfqProductResponseListener2;
import app.listeners.RfqProductCacheClearListener;
import app.listeners.RfqProductSendErrorListener;
import app.listeners.RfqProductSubmitClickListener;
import app.listeners.RfqProductSubmitClickListener2;

import in.peldeto.miljulkar.R;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

/**
 * Implements the slider click callback so that tapping a slide opens its image in a zoomable
 * dialog.
 */
public class RfqProductActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * Opened once in onCreate; only "user_id" and "user_counter" are read from it here.
     */
    public SharedPreferences preferences;

    /**
     * The four time views are hidden only when the last countdown stage ends; the two bidding
     * layouts are switched on and off at each stage change.
     */
    public LinearLayout hoursView, minutesView, secondsView, daysView, biddingInputLayout, biddingPriceLayout;

    public RelativeLayout userNameLayout, userQtyLayout;

    public EditText quantityPriceInput, quantityPriceAfterInput;

    public Date startDate, endDate;

    public SliderLayout sliderLayout;

    /**
     * priceRoundStart and priceRoundEnd are the end times of countdown stages "1" and "2", in the
     * "dd.MM.yyyy, HH:mm" form. quantity, longitude and latitude are sent as they stand by
     * submitBid. All of them start out empty.
     */
    public String longitude = "", latitude = "", priceRoundStart = "", priceRoundEnd = "", userCounter = "", mainImage = "", imageBaseUrl = "", quantity = "", shareText = "";

    /**
     * Posted to by loadProductInfo with the user id, the product id and moq_rfq "1".
     */
    public String productInfoUrl = "https://auction.example//Android/moq_rfq_product_information";

    /**
     * Used by submitBid for every flag except "3", which goes to submitPriceUrl instead.
     */
    public String submitBidUrl = "https://auction.example//Android/moq_rfq_product_submit";
    public String submitPriceUrl = "https://auction.example//Android/rfq_price_product_submit";

    public CoordinatorLayout mainContent;

    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public TextView totalQuantityBookedText, usernameText, titleText, lastQtyText, daysText, hoursText, minutesText, secondsText, nextBidStartText, biddingClosedText, finalButton, finalButtonAfter;

    public FloatingActionButton clickFloatingIcon;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ProductPagerAdapter pagerAdapter;

    public String userId = "", productId = "", productName = "";

    public interface BidCallback {
    }

    /**
     * Never assigned in this class, so it stays null here.
     */
    public BidCallback bidCallback;

    public Dialog imageDialog;

    /**
     * Built during field initialisation, before onCreate runs; both network methods show it before
     * they queue their request.
     */
    public LoadingDialog loader = new LoadingDialog(this);

    /**
     * Holds only the stage currently running, because each startCountdown call replaces it;
     * onDestroy cancels whichever one is held.
     */
    public CountDownTimer countDownTimer;

    /**
     * Set by startCountdown from its last successfully parsed pair of times; a failed parse leaves
     * the previous values, which are zero on the first call.
     */
    public long durationMillis = 0, startMillis = 0, endMillis = 0;

    public FusedLocationProviderClient locationClient;

    /**
     * Replaces any image dialog already showing with a new dialog for the tapped slide.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        // imageDialog is null until the first tap, so the null-pointer catch covers that first
        // call.
        try {
            if (imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The image address is taken from the slide's "extra" entry; a malformed one skips the
            // dialog entirely.
            URL url = new URL(String.valueOf(slider.getBundle().get("extra")));

            imageDialog = new Dialog(this);
            imageDialog.setContentView(R.layout.dialog_image_view_layout);

            ZoomImageView image = imageDialog.findViewById(R.id.imageDialog);
            // The image is downloaded off the main thread and shown when it arrives.
            Picasso.with(this).load(url.toString()).into(image);

            Window window = imageDialog.getWindow();
            imageDialog.setCancelable(true);
            // Sizing is set after setContentView: the dialog takes the full screen width and wraps
            // the image's height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imageDialog.show();

        } catch (IOException | NetworkOnMainThreadException e) {
            e.printStackTrace();
        }


    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfq_product);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = getSharedPreferences("user_info", MODE_PRIVATE);

        userId = preferences.getString("user_id", "");
        userCounter = preferences.getString("user_counter", "");

        // Both extras come from the launching intent, and productId must be read before the pager
        // adapter below is built with it.
        productId = this.getIntent().getStringExtra("p_id");
        productName = this.getIntent().getStringExtra("p_name");

        mainContent = findViewById(R.id.main_content);

        nextBidStartText = findViewById(R.id.next_bid_start);
        RelativeLayout totalQtyLayout = findViewById(R.id.show_user_total_qty);
        totalQuantityBookedText = findViewById(R.id.total_quantity_booked_details);
        finalButtonAfter = findViewById(R.id.finalbutton_after);
        quantityPriceAfterInput = findViewById(R.id.qutity_price_after);
        biddingPriceLayout = findViewById(R.id.bidding_input_price);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        tabLayout = findViewById(R.id.tabLayout);

        finalButton = findViewById(R.id.finalbutton);
        quantityPriceInput = findViewById(R.id.qutity_price);

        appBarLayout = findViewById(R.id.appBarLayout);

        sliderLayout = findViewById(R.id.sliderLayout);
        viewPager = findViewById(R.id.viewPager);
        usernameText = findViewById(R.id.username_name);
        titleText = findViewById(R.id.title_name);
        lastQtyText = findViewById(R.id.last_qty);
        userQtyLayout = findViewById(R.id.show_user_qty);

        clickFloatingIcon = findViewById(R.id.click_floating_icon);

        // The adapter takes the product id and the literal "1"; tabLayout is then bound to the
        // pager so that its tabs follow the adapter's pages.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), productId, "1");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        userNameLayout = findViewById(R.id.show_user_name);

        daysView = findViewById(R.id.days_view_product);
        hoursView = findViewById(R.id.hours_view_product);
        minutesView = findViewById(R.id.min_view_product);
        secondsView = findViewById(R.id.sec_view_product);
        biddingClosedText = findViewById(R.id.bidding_is_closed_product);
        biddingInputLayout = findViewById(R.id.bidding_input);

        locationClient = new FusedLocationProviderClient(this);
        // From Android 6.0 on, missing fine or coarse location access triggers a request for five
        // permissions, and the location is read later in onRequestPermissionsResult. If both are
        // already granted, it is read at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,

                        }, DEFAULT_FLAG);
            } else {
                locationClient.getLastLocation().addOnSuccessListener(this, new RfqProductCoordinatesListener(this));
            }
        } else {
            // Before Android 6.0 permissions are granted at install, so the location is read
            // straight away, through a different listener class than the one used on newer
            // versions.
            locationClient.getLastLocation().addOnSuccessListener(this, new RfqProductLocationListener(this));
        }

        daysText = findViewById(R.id.days_time_product);
        hoursText = findViewById(R.id.hours_time_product);
        minutesText = findViewById(R.id.min_time_product);
        secondsText = findViewById(R.id.sec_time_product);

        titleText.setText(productName);

        // Shows the product name in the collapsing toolbar only when the app bar is fully
        // collapsed, and clears it otherwise.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean titleShown = true;
            // Cached on the first callback. For example, with a range of 300, the offset reaches
            // -300 when fully collapsed, and 300 + -300 == 0 selects the title branch.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                if (totalScrollRange + verticalOffset == 0) {

                    collapsingToolbar.setTitle(productName);

                    // titleShown starts true, so the first callback that is not fully collapsed
                    // clears the title and makes the bar transparent. Later ones do nothing until
                    // the bar collapses again.
                    titleShown = true;

                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple_200)));

                } else if (titleShown) {
                    collapsingToolbar.setTitle(" ");

                    titleShown = false;

                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                }
            }
        });

        clickFloatingIcon.setOnClickListener(new FloatingIconClickListener(this));

        // finalButton and finalButtonAfter get different submit listeners, and each listener
        // receives this activity.
        finalButton.setOnClickListener(new RfqProductSubmitClickListener2(this));

        finalButtonAfter.setOnClickListener(new RfqProductSubmitClickListener(this));

        // The product info is loaded only when a network is available. Otherwise a warning toast
        // is shown, and nothing in this class tries again.
        if (hasInternetConnection() == 1) {
            loadProductInfo();
        } else {
            Toasty.warning(this, getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Returns 1 only when an active network exists and is both connected and available, and 0
     * otherwise, including when there is no active network at all.
     */
    public final int hasInternetConnection() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable() ? 1 : 0;
    }

    /**
     * Posts the product id for this user. The reply goes to RfqProductResponseListener, and a
     * failure goes to RfqProductSendErrorListener.
     */
    @SuppressLint("SetTextI18n")
    public final void loadProductInfo() {

        // Slides are cleared first, so that a reload does not add the same images again.
        sliderLayout.removeAllSliders();

        loader.show(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, productInfoUrl, new RfqProductResponseListener(this), new RfqProductSendErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("p_id", productId);
                params.put("moq_rfq", "1");

                return params;
            }
        };

        // A fresh request queue is created on every call rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this, new HurlStack());

        // Uses a 5-second timeout with a retry count of 0, and retry rethrows the error it is
        // given. So the first timeout or failure goes straight to the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });

        requestQueue.add(stringRequest);

        // The finished listener is given this call's queue, so it acts only on requests sent
        // through that queue.
        requestQueue.addRequestFinishedListener(new RfqProductCacheClearListener(requestQueue));
    }

    /**
     * Runs one countdown stage from the start time to the end time, ticking once a second. For
     * example, 10:00 and 10:30 on the same day give 1800000 ms. The flag decides what the end of
     * the stage does.
     */
    public void startCountdown(String startTimeString, String endTimeString, final String flag) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
        // Times are read and written in GMT+05:30, the zone of the clock read in onFinish.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

        // If either string fails to parse, the fields keep their old values, so the timer reuses
        // the previous duration. Android's CountDownTimer finishes at once when the duration is
        // zero or less, which also happens when the end time is before the start time.
        try {

            startDate = dateFormat.parse(startTimeString);
            endDate = dateFormat.parse(endTimeString);

            startMillis = startDate.getTime();

            endMillis = endDate.getTime();

            durationMillis = endMillis - startMillis;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onFinish() {

                // The clock is read in GMT+05:30, and dateFormat formats in that zone too, so the
                // start string passed to the next stage is in the same zone as the server's times.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
                String currentTimeString = dateFormat.format(calendar.getTime());

                Log.d("first_name", currentTimeString + "~@~" + flag);

                // Stage "0" ends by hiding both input layouts, showing the next-bid notice and
                // starting stage "1".
                if (flag.equalsIgnoreCase("0")) {

                    biddingPriceLayout.setVisibility(View.GONE);

                    biddingInputLayout.setVisibility(View.GONE);

                    nextBidStartText.setVisibility(View.VISIBLE);

                    // The next stage runs from now to priceRoundStart, so that field must already
                    // hold a parsable time when this timer ends.
                    startCountdown(currentTimeString, priceRoundStart, "1");

                } else if (flag.equalsIgnoreCase("1")) {

                    biddingPriceLayout.setVisibility(View.VISIBLE);

                    biddingInputLayout.setVisibility(View.GONE);

                    nextBidStartText.setVisibility(View.GONE);
                    biddingClosedText.setVisibility(View.GONE);

                    // Same as above for priceRoundEnd. Flag "2" makes the following onFinish
                    // close the bidding.
                    startCountdown(currentTimeString, priceRoundEnd, "2");

                } else {

                    daysView.setVisibility(View.GONE);
                    hoursView.setVisibility(View.GONE);
                    minutesView.setVisibility(View.GONE);
                    secondsView.setVisibility(View.GONE);

                    biddingInputLayout.setVisibility(View.GONE);

                    biddingPriceLayout.setVisibility(View.GONE);
                    biddingClosedText.setVisibility(View.VISIBLE);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                // Hours, minutes and seconds are reduced to their part of the remainder; days are
                // shown whole. For example, 90061000 ms is
                // 25 total hours, and 25 % 24 = 1, giving 1 h 1 min 1 s after the day.
                String days = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24);
                String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
                String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                daysText.setText(days);
                hoursText.setText(hours);
                minutesText.setText(minutes);
                secondsText.setText(seconds);
            }
        };

        countDownTimer.start();
    }

    /**
     * Posts the user's bid. Flag "3", matched without regard to case, goes to the price endpoint,
     * and every other flag goes to the bid endpoint. The flag is also sent as a parameter, and the
     * reply goes to RfqProductResponseListener2.
     */
    public final void submitBid(final String flag) {

        String url = submitBidUrl;
        if (flag.equalsIgnoreCase("3")) {

            url = submitPriceUrl;
        }

        loader.show(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new RfqProductResponseListener2(this), new RfqProductLoadErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("user_id", userId);
                // The "username" parameter carries userCounter, read from "user_counter" in the
                // preferences.
                params.put("username", userCounter);
                params.put("quantity", quantity);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.put("moq_rfq", "1");
                params.put("flag", flag);
                params.put("p_id", productId);

                return params;
            }
        };

        // Same per-call queue and no-retry, 5-second policy as loadProductInfo, but with a
        // different finished listener.
        RequestQueue requestQueue = Volley.newRequestQueue(this, new HurlStack());

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });

        requestQueue.add(stringRequest);

        requestQueue.addRequestFinishedListener(new RfqProductRequestListener(requestQueue));

    }

    /**
     * Only the first result is checked, which matches ACCESS_FINE_LOCATION, the first permission
     * in the request array. When that is granted, the last location is read through the
     * coordinates listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new RfqProductCoordinatesListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running countdown would go on updating this screen's views after it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The slide-out-right animation runs in place of the default exit transition; it is applied
     * after super.onBackPressed has started finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    /**
     * Every menu item, not only the home arrow, closes any open image dialog and then goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same null-pointer catch as in onSliderClick, for when no image has been tapped yet.
        try {
            if (imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
