/*
 * Builds the request-for-quote form. onCreate binds the fields, spinners and buttons, hands the
 * activity to the listener classes, reads or requests the device location, and posts to
 * formDataUrl to load the form's choice lists. The form's state lives in public fields: the JSON
 * arrays the spinners read, the chosen ids, the date parts and the picked bitmaps. Choosing a
 * category refreshes the sub-category and brand spinners, so categoryId has to be set before their
 * choices are read. Gallery picks come back through onActivityResult, and a late location grant
 * comes back through onRequestPermissionsResult.
 */
package in.peldeto.miljulkar.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.auction.ui.LoadingDialog;
import app.listeners.CategoriesResponseListener;
import app.listeners.CreateRfqClearClickListener;
import app.listeners.CreateRfqDateClickListener;
import app.listeners.CreateRfqDefaultDateClickListener;
import app.listeners.CreateRfqErrorListener2;
import app.listeners.CreateRfqLocationListener;
import app.listeners.CreateRfqLocationListener2;
import app.listeners.CreateRfqRequest;
import app.listeners.CreateRfqRequestListener;
import app.listeners.CreateRfqRetryPolicy;
import app.listeners.CreateRfqSubmitClickListener;
import app.listeners.CreateRfqTimeClickListener;
import app.listeners.CreateRfqTimeClickListener2;
import app.util.ListingForm;
import editor.RichTextEditor;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The form that asks sellers for quotes (RFQ): it is sent with its pictures and waits for approval.
 */
public class CreateRfqActivity extends AppCompatActivity {

    /**
     * Posted to once in onCreate, through CreateRfqRequest, to load the choice lists for the
     * spinners.
     */
    public String formDataUrl = "https://backend.example//Android/moq_rfq_form_data";
    public String saveUrl = "https://backend.example//Android/create_rfq";
    /**
     * Read from the "user_info" preferences in onCreate; it stays empty when no user_id was saved
     * there.
     */
    public String userId = "";
    /**
     * Built with the activity as its context when the object is constructed, before onCreate runs;
     * onCreate shows it just before the form-data request is queued.
     */
    public LoadingDialog loader = new LoadingDialog(this);
    public View nestedScrollView;
    /**
     * imageSelected takes whatever ListingForm.addPicture returns after each gallery pick.
     */
    public int errorFlag = 0, imageSelected = 0;
    /**
     * The same list is passed to every ListingForm.addPicture call, together with imagesLayout.
     */
    public List<Bitmap> selectedBitmaps = new ArrayList<>();
    public EditText titleEditText, quantityEditText, warrantyDaysEditText, returnDaysEditText, priceEditText, cityEditText,
            brandNameEditText, subCategoryNameEditText, startDateEditText, startTimeEditText, endDateEditText, endTimeEditText;
    public RichTextEditor richEditor;
    /**
     * Ids of the current spinner choices. The sub-category and brand ids become "0" when no
     * matching row is found, and that value reveals the matching free-text name field.
     */
    public String categoryId = "", subCategoryId = "", brandId = "", unitId = "", deliveryTypeId = "", paymentTypeId = "";
    /** The form's values as sent: title, quantity, warranty, return days, price, description, city, latitude,
     *  longitude, start date and time, end date and time. */
    public String titleText = "", quantity = "", warranty = "", returnDays = "", price = "", description = "",
            city = "", latitude = "", longitude = "", startDate = "", startTime = "",
            endDate = "", endTime = "", endTimeValue = "", otherBrandName = "", otherSubCategoryName = "";
    /**
     * locality, adminArea and countryName are the first three comma-separated parts of the picked
     * address. For example, "A, B, C" gives "A", " B" and " C", with the leading spaces kept.
     */
    public String placeId = "", categoryName = "", subCategoryName = "", selectedBrandName = "", locality = "", adminArea = "",
            countryName = "";
    public AutocompleteSupportFragment placesFragment;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * Captured once when the activity object is built. onCreate copies its year, month
     * (zero-based, as Calendar uses) and day into the fields below; the hour and minute fields are
     * not set here.
     */
    public Calendar calendar = Calendar.getInstance();
    public int year, month, dayOfMonth, hourOfDay, minuteOfHour, hour, minute;
    /**
     * Each spinner handler looks up its row by the spinner position, so each array has to be in
     * the same order as its spinner's entries.
     */
    public JSONArray categoriesJson, subCategoriesJson, brandsJson, unitsJson, deliveryTypesJson, paymentTypesJson;
    /** The category names, then the unit, payment and delivery names the spinners show. */
    public ArrayList<String> categoryNames, unitNames, paymentTypeNames, deliveryTypeNames;
    public Spinner categorySpinner, subCategorySpinner, brandSpinner, unitSpinner, deliveryTypeSpinner, paymentTypeSpinner;
    public FusedLocationProviderClient locationClient;
    public LinearLayout imagesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_listing);
        setTitle(R.string.create_rfq);
        // Throws if the theme provides no action bar, rather than failing later when the up arrow
        // is set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // An empty id is kept as "" rather than null, so it can be sent as a string as it is.
        userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("user_id", "");
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        nestedScrollView = findViewById(R.id.create_layout);
        titleEditText = findViewById(R.id.title);
        quantityEditText = findViewById(R.id.quantity);
        priceEditText = findViewById(R.id.price);
        // This screen reuses the listing layout, so the MRP and dealer-price inputs are hidden for
        // a quote request.
        findViewById(R.id.mrp).setVisibility(View.GONE);
        findViewById(R.id.dealer_price).setVisibility(View.GONE);
        warrantyDaysEditText = findViewById(R.id.warranty_days);
        returnDaysEditText = findViewById(R.id.return_days);
        cityEditText = findViewById(R.id.city_name);
        brandNameEditText = findViewById(R.id.brand_name);
        subCategoryNameEditText = findViewById(R.id.sub_category_name);
        startDateEditText = findViewById(R.id.start_date);
        endDateEditText = findViewById(R.id.end_date);
        startTimeEditText = findViewById(R.id.start_time);
        endTimeEditText = findViewById(R.id.end_time);
        richEditor = findViewById(R.id.description);
        categorySpinner = findViewById(R.id.category_spinner);
        subCategorySpinner = findViewById(R.id.sub_category_spinner);
        brandSpinner = findViewById(R.id.brand_spinner);
        unitSpinner = findViewById(R.id.unit_spinner);
        deliveryTypeSpinner = findViewById(R.id.delivery_spinner);
        paymentTypeSpinner = findViewById(R.id.payment_spinner);
        imagesLayout = findViewById(R.id.images);
        // The cast assumes the layout holds the autocomplete fragment; if findFragmentById finds
        // none, the next line throws.
        placesFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        placesFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // The second and third parts fall back to empty strings when the address has fewer
                // commas, while the full address is still shown in the city field.
                String[] parts = place.getAddress().split(",");
                placeId = place.getId();
                locality = parts[0];
                adminArea = parts.length > 1 ? parts[1] : "";
                countryName = parts.length > 2 ? parts[2] : "";
                cityEditText.setText(place.getAddress());
            }
        });

        // Start and end date and time each get their own listener class, and each is handed the
        // activity so it can fill these fields.
        startDateEditText.setOnClickListener(new CreateRfqDefaultDateClickListener(this));
        endDateEditText.setOnClickListener(new CreateRfqDateClickListener(this));
        startTimeEditText.setOnClickListener(new CreateRfqTimeClickListener2(this));
        endTimeEditText.setOnClickListener(new CreateRfqTimeClickListener(this));
        findViewById(R.id.clear_city).setOnClickListener(new CreateRfqClearClickListener(this));
        findViewById(R.id.pick_images).setOnClickListener(ListingForm.imagePicker(this));
        findViewById(R.id.submit).setOnClickListener(new CreateRfqSubmitClickListener(this));
        categorySpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                // categoryId is set before the two offer calls below, because they filter the
                // sub-category and brand lists by it.
                categoryId = ListingForm.value(categoriesJson, position, "c_id");
                categoryName = ListingForm.value(categoriesJson, position, "cat_name");
                ListingForm.offer(subCategorySpinner, subCategoriesJson, categoryId, "sub_cat_name");
                ListingForm.offer(brandSpinner, brandsJson, categoryId, "brand_name");
            }
        });
        subCategorySpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                // The row is looked up with both categoryId and position. A null result gives id
                // "0" and an empty name, which shows the field for typing a sub-category by hand.
                JSONObject chosen = ListingForm.chosen(subCategoriesJson, categoryId, position);
                subCategoryId = chosen == null ? "0" : chosen.optString("sub_cat_id");
                subCategoryName = chosen == null ? "" : chosen.optString("sub_cat_name");
                subCategoryNameEditText.setVisibility("0".equals(subCategoryId) ? View.VISIBLE : View.GONE);
            }
        });
        brandSpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                // Works the same way as the sub-category handler: no row gives brand id "0", which
                // shows the brand-name field.
                JSONObject chosen = ListingForm.chosen(brandsJson, categoryId, position);
                brandId = chosen == null ? "0" : chosen.optString("brand_id");
                selectedBrandName = chosen == null ? "" : chosen.optString("brand_name");
                brandNameEditText.setVisibility("0".equals(brandId) ? View.VISIBLE : View.GONE);
            }
        });
        unitSpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                // The unit, delivery and payment arrays are all read by the "other_id" key at the
                // spinner position.
                unitId = ListingForm.value(unitsJson, position, "other_id");
            }
        });
        deliveryTypeSpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                deliveryTypeId = ListingForm.value(deliveryTypesJson, position, "other_id");
            }
        });
        paymentTypeSpinner.setOnItemSelectedListener(new ListingForm.Choice() {
            @Override
            public void chosen(int position) {
                paymentTypeId = ListingForm.value(paymentTypesJson, position, "other_id");
            }
        });

        locationClient = new FusedLocationProviderClient(this);
        // If fine location is already granted, the last known location is read now. Otherwise both
        // location permissions are requested with code 0, and onRequestPermissionsResult repeats
        // the read with CreateRfqLocationListener2.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new CreateRfqLocationListener(this));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }

        // The loader is shown before the request starts; the response and error listeners both
        // receive the activity, so they can reach the loader and the JSON fields.
        loader.show(false);
        CreateRfqRequest request = new CreateRfqRequest(this, Request.Method.POST, formDataUrl,
                new CategoriesResponseListener(this), new CreateRfqErrorListener2(this));
        request.setRetryPolicy(new CreateRfqRetryPolicy(this));
        // A new queue is created on each onCreate. The finished-request listener is given this
        // queue and is added after the request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.addRequestFinishedListener(new CreateRfqRequestListener(queue));
    }

    public final int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns 1 only when there is an active network that reports itself both connected and
        // available. It returns 0 otherwise, including when there is no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }

    /** A picture picked from the gallery joins the listing's pictures. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick made with ListingForm.PICK_IMAGES that returns RESULT_OK with data is
        // handled, so a cancelled pick leaves the pictures and imageSelected as they were.
        if (requestCode == ListingForm.PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            imageSelected = ListingForm.addPicture(this, data, selectedBitmaps, imagesLayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location because it is first in the
        // requested array. A denial leaves latitude and longitude as they were.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new CreateRfqLocationListener2(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides out to the right while the previous screen stays still.
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back, not just the up arrow; the super call then reports
        // whether the item was handled.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
