/*
 * Shows one product, fetched from the server by id, and lets the user enter a quantity against it.
 * onCreate reads the user's id and counter from the "user_info" preferences and the product id and
 * name from the intent. It then starts a location lookup, binds views, wires the collapsing
 * toolbar, fab and submit button to listener objects, and calls fetchProductInfo when a network is
 * up. The POST's response and error go to listener objects built with this activity, and every
 * field is public so those objects can read and set them. startCountdown runs a per-second timer
 * over the gap between two date strings, hides the quantity input when it ends, and onDestroy
 * cancels it.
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
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.NetworkOnMainThreadException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.impulsive.zoomimageview.ZoomImageView;
import com.squareup.picasso.Picasso;

import app.listeners.MoqLocationListener;
import app.listeners.MoqProductCacheClearListener;
import app.listeners.MoqProductErrorListener2;
import app.auction.core.listeners.MoqProductFabClickListener;
import app.listeners.MoqProductLocationListener;
import app.listeners.MoqProductResponseListener;
import app.listeners.MoqProductSubmitClickListener;
import app.auction.ui.LoadingDialog;
import app.auction.ui.ProductPagerAdapter;

import in.peldeto.miljulkar.R;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;
import es.dmoral.toasty.Toasty;

/**
 * Also handles slider clicks, opening the clicked image in a zoomable dialog.
 */
public class MoqProductActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * Used both as the permission request code in onCreate and as the retry count that the request
     * policy reports.
     */
    public static final int defaultCode = 0;
    /**
     * Both start empty and nothing in this class assigns them.
     */
    public String longitude = "";
    public String latitude = "";
    public String mainImage = "";
    public String userCounter = "";
    public String imageBaseUrl = "";
    public String quantity = "";
    public String shareText = "";
    public String productInfoUrl = "https://backend.example//Android/moq_rfq_product_information";
    public String productSubmitUrl = "https://backend.example//Android/moq_rfq_product_submit";
    public String userId = "";
    public String productId = "";
    public String productName = "";
    public TextView remainingQtyText, availableQtyText,usernameText, titleText, lastQtyText, daysTimeText, hoursTimeText,
            minutesTimeText, secondsTimeText, maxBiddingText, finalButton, biddingClosedText;
    /**
     * Built at field initialisation with this activity; fetchProductInfo shows it before each
     * request.
     */
    public LoadingDialog loadingHelper = new LoadingDialog(this);
    public CountDownTimer countDownTimer;
    /**
     * These three are set together by startCountdown: start and end in epoch milliseconds, and
     * their difference, which sets the timer length.
     */
    public long timeLeftMillis = 0;
    public long startMillis = 0;
    public long endMillis = 0;
    public Date startDate;
    public Date endDate;
    public LinearLayout daysView, hoursView, minutesView, secondsView, biddingInput;
    public RelativeLayout userNameView, userQtyView;
    public SharedPreferences userPrefs;
    public EditText quantityInput;
    public NumberProgressBar progressBar;
    public FloatingActionButton clickFab;
    public SliderLayout imageSlider;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProductPagerAdapter pagerAdapter;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public CoordinatorLayout mainContent;
    public FusedLocationProviderClient locationClient;
    /**
     * Null until the first slider click, which is why each isShowing() call on it sits in a try
     * that catches NullPointerException.
     */
    public Dialog imageDialog;
    public ProductListener dataListener;

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // On the first click imageDialog is still null; the NullPointerException is caught and
        // logged so the new dialog is still built.
        try {
            if (imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // The slider keeps its image URL in its bundle under "extra". String.valueOf turns a
            // missing entry into the text "null", which new URL rejects with a
            // MalformedURLException, an IOException caught below.
            String imageUrl = String.valueOf(slider.getBundle().get("extra"));
            URL url = new URL(imageUrl);
            imageDialog = new Dialog(this);
            imageDialog.setContentView(R.layout.dialog_image_view_layout);
            ZoomImageView image = imageDialog.findViewById(R.id.imageDialog);
            // The image is downloaded off the main thread and shown when it arrives.
            Picasso.with(this).load(url.toString()).into(image);
            // The window is read after setContentView, and the layout call makes the dialog span
            // the screen width with a height fitted to its content.
            Window window = imageDialog.getWindow();
            imageDialog.setCancelable(true);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageDialog.show();
        } catch (IOException | NetworkOnMainThreadException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moq_product);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing key yields an empty string, which fetchProductInfo then posts unchanged as
        // user_id.
        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = userPrefs.getString("user_id", "");
        userCounter = userPrefs.getString("user_counter", "");

        // Both extras come from the caller, such as NotificationActivity, which sets p_id and
        // p_name; either is null if absent.
        productId = getIntent().getStringExtra("p_id");
        productName = getIntent().getStringExtra("p_name");


    // Created before the permission check because both branches, and onRequestPermissionsResult
    // later, call getLastLocation on it.
    locationClient = new FusedLocationProviderClient(this);
    // On API 23 and later, the last location is requested only when both location permissions are
    // already granted. Otherwise the permissions are requested with code 0, and the location is
    // fetched once they are granted (onRequestPermissionsResult).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // Storage and camera permissions are asked in the same request, though
            // onRequestPermissionsResult checks only the first result.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, defaultCode);
        } else {
            locationClient.getLastLocation().addOnSuccessListener(this, new MoqProductLocationListener(this));
        }
    } else {
        // Below API 23, permissions are granted at install, so the lookup starts at once, with
        // MoqLocationListener rather than the listener class used above.
        locationClient.getLastLocation().addOnSuccessListener(this, new MoqLocationListener(this));
    }


        mainContent = findViewById(R.id.main_content);
        remainingQtyText = findViewById(R.id.remaining_qty);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        availableQtyText = findViewById(R.id.available_qty);
        finalButton = findViewById(R.id.finalbutton);
        quantityInput = findViewById(R.id.qutity_price);
        appBarLayout = findViewById(R.id.appBarLayout);
        imageSlider = findViewById(R.id.sliderLayout);
        viewPager = findViewById(R.id.viewPager);
        usernameText = findViewById(R.id.username_name);
        titleText = findViewById(R.id.title_name);
        lastQtyText = findViewById(R.id.last_qty);
        maxBiddingText = findViewById(R.id.max_bidding);
        userQtyView = findViewById(R.id.show_user_qty);
        progressBar = findViewById(R.id.number_progress_bar);
        clickFab = findViewById(R.id.click_floating_icon);

        // The "0" passed here is the same value fetchProductInfo posts as moq_rfq.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), productId, "0");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        userNameView = findViewById(R.id.show_user_name);
        daysView = findViewById(R.id.days_view_product);
        hoursView = findViewById(R.id.hours_view_product);
        minutesView = findViewById(R.id.min_view_product);
        secondsView = findViewById(R.id.sec_view_product);
        biddingClosedText = findViewById(R.id.bidding_is_closed_product);
        biddingInput = findViewById(R.id.bidding_input);
        daysTimeText = findViewById(R.id.days_time_product);
        hoursTimeText = findViewById(R.id.hours_time_product);
        minutesTimeText = findViewById(R.id.min_time_product);
        secondsTimeText = findViewById(R.id.sec_time_product);

        titleText.setText(productName);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean isExpanded = true;
            public int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback and cached. verticalOffset
                // runs from 0 when expanded down to minus that range when collapsed, so with a
                // range of 300 an offset of -300 sums to 0.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // isExpanded is set true in the collapsed state, so the else branch clears the
                // title and makes the bar transparent only once after leaving it. Because the flag
                // starts true, it also runs on the first non-collapsed callback.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(productName);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple_200)));
                    isExpanded = true;
                } else if (isExpanded) {
                    collapsingToolbar.setTitle(" ");
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    isExpanded = false;
                }
            }
        });

        // Both click listeners are given the activity and work through its public fields.
        clickFab.setOnClickListener(new MoqProductFabClickListener(this));

        finalButton.setOnClickListener(new MoqProductSubmitClickListener(this));

        // Offline, no request is sent from here; only a warning toast is shown.
        if (isNetworkAvailable() == 1)
            fetchProductInfo();
        else
            Toasty.warning(this, getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Returns 1 only when an active network exists and reports itself both connected and
     * available, else 0; callers compare the result with 1.
     */
    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }

    public final void fetchProductInfo() {
        // Each fetch starts from an empty slider.
        imageSlider.removeAllSliders();
        loadingHelper.show(false);
        // Volley calls getParams when it builds the body, so userId and productId are read at send
        // time rather than when this object is created.
        Request<String> request = new StringRequest(Request.Method.POST,
                productInfoUrl, new MoqProductResponseListener(this), new MoqProductErrorListener2(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("moq_rfq", "0");
                params.put("p_id", productId);
                return params;
            }
        };

        // Each call builds a new queue over HurlStack, and the request-finished listener is handed
        // that queue.
        RequestQueue queue = Volley.newRequestQueue(this, new HurlStack());
        // The policy is attached before queue.add. Its methods return 5000 and defaultCode (0), and
        // retry passes the error on to the error listener.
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
        queue.addRequestFinishedListener(new MoqProductCacheClearListener(queue));
    }

    /**
     * Parses both strings with the pattern dd.MM.yyyy, HH:mm and counts down their difference, not
     * the time left from now. For example, 10:00 to 12:30 on the same day gives 9000000 ms, so the
     * ticks begin near 0 days, 2 hours, 30 minutes.
     */
    public void startCountdown(String start, String end) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
        try {
            startDate = simpleDateFormat.parse(start);
            endDate = simpleDateFormat.parse(end);
            startMillis = startDate.getTime();
            endMillis = endDate.getTime();
            timeLeftMillis = endMillis - startMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The one-second interval matches the seconds field that onTick shows.
        countDownTimer = new CountDownTimer(timeLeftMillis, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Worked example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. Hours,
                // minutes and seconds wrap at 24, 60 and 60. Days are shown whole.
                String dayLeftText = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                String hoursLeftText = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24);
                String minutesLeftText = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
                String secondsLeftText = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                daysTimeText.setText(dayLeftText);
                hoursTimeText.setText(hoursLeftText);
                minutesTimeText.setText(minutesLeftText);
                secondsTimeText.setText(secondsLeftText);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the four countdown groups and the quantity input are hidden
                // and the closed message is shown instead.
                daysView.setVisibility(View.GONE);
                hoursView.setVisibility(View.GONE);
                minutesView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                biddingInput.setVisibility(View.GONE);
                biddingClosedText.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This exit animation pairs with the slide_in_right that NotificationActivity uses when it
        // opens this screen.
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, acts as back. An open image dialog is dismissed
        // first, and a null one is caught as in onSliderClick.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. Only grantResults[0] decides whether the lookup runs, and
        // that is fine location in the request made by onCreate.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new MoqProductLocationListener(this));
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
     * Declares no methods; it is the type of the dataListener field, which this class never
     * assigns.
     */
    public interface ProductListener {

    }
}
