/*
 * Edits the user's buyer or seller profile. onCreate binds the fields and hands the activity to
 * listener classes for the role group, city clearing, both document pickers and the update button.
 * It then reads or requests the device location and, only when online, posts to loadUrl to load
 * the saved details. Picked documents come back through onActivityResult as bitmaps, which mark
 * the document as new with status "0" and a picked flag of 1. The form's values and images live in
 * public fields that these listeners are given through the activity.
 */
package in.peldeto.miljulkar.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.snackbar.Snackbar;

import app.auction.ui.LoadingDialog;
import app.listeners.LocationSuccessListener;
import app.listeners.SellerBuyerCacheClearListener;
import app.listeners.SellerBuyerClearClickListener;
import app.listeners.SellerBuyerClickListener;
import app.listeners.SellerBuyerErrorListener2;
import app.listeners.SellerBuyerImagePickClickListener;
import app.listeners.SellerBuyerRequest;
import app.listeners.SellerBuyerLocationListener;
import app.listeners.SellerBuyerPickImageListener;
import app.listeners.SellerBuyerRetryPolicy;
import app.listeners.SellerBuyerRoleChangeListener;
import app.listeners.SellerProfileResponseListener;

import in.peldeto.miljulkar.R;

import java.io.IOException;
import java.util.Objects;

/**
 * The buyer's or seller's details: role, Aadhaar, PAN, GST, address, city and the two documents.
 */
public class SellerBuyerActivity extends AppCompatActivity {

    public String loadUrl = "https://backend.example//Android/seller_buyer_details";
    public String updateUrl = "https://backend.example//Android/update_seller_buyer";
    /**
     * sellerBuyerType starts as "0" until a role is set; placeId is filled only when a place is
     * picked.
     */
    public String userId = "", placeId = "", sellerBuyerType = "0";
    public String aadharCardNo = "", pancardNo = "", gstNo = "", contactAddress = "", pincode = "", cityName = "",
            aboutMe = "", houseNo = "";
    /** The device's latitude and longitude. */
    public String latitude = "", longitude = "";
    /** "0" for a newly picked document, else the server's file name. */
    public String addressProofStatus = "", gstStatus = "";
    public Bitmap addressProofBitmap, gstBitmap;
    /**
     * Each picked flag is 0 until a document of that kind is picked on this screen, and then it
     * becomes 1.
     */
    public int errorFlag = 0, addressProofPicked = 0, gstPicked = 0;
    public LoadingDialog loader = new LoadingDialog(this);
    public AutocompleteSupportFragment autocompleteFragment;
    public EditText cityNameField, aadharCardNoField, pancardNoField, gstNoField, contactAddressField, pincodeField,
            aboutMeField, houseNoField;
    public NestedScrollView nestedScrollView;
    public ImageView addressProofImage, gstImage;
    public View pancardNoView, gstNoView, gstImageLayout;
    public RadioButton buyerRadio, sellerRadio;
    public Button updateButton;
    public FusedLocationProviderClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_buyer);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("user_id", "");
        nestedScrollView = findViewById(R.id.nested_seller);
        buyerRadio = findViewById(R.id.buyer_radio);
        sellerRadio = findViewById(R.id.seller_radio);
        aadharCardNoField = findViewById(R.id.aadhar_no);
        pancardNoField = findViewById(R.id.pan_no);
        pancardNoView = findViewById(R.id.pan_label);
        gstNoField = findViewById(R.id.gst_no);
        gstNoView = findViewById(R.id.gst_label);
        contactAddressField = findViewById(R.id.contact_address);
        houseNoField = findViewById(R.id.house_no);
        pincodeField = findViewById(R.id.pincode);
        cityNameField = findViewById(R.id.city_name);
        aboutMeField = findViewById(R.id.about_me);
        addressProofImage = findViewById(R.id.address_proof_image);
        gstImageLayout = findViewById(R.id.gst_image_layout);
        gstImage = findViewById(R.id.gst_image);
        updateButton = findViewById(R.id.update_click);
        autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager()
                .findFragmentById(R.id.autocomplete_fragment);
        // Only the place id and full address are kept here; the address is not split into parts.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                placeId = place.getId();
                cityNameField.setText(place.getAddress());
            }
        });

        ((RadioGroup) findViewById(R.id.role_group)).setOnCheckedChangeListener(new SellerBuyerRoleChangeListener(this));
        findViewById(R.id.clear_city).setOnClickListener(new SellerBuyerClearClickListener(this));
        addressProofImage.setOnClickListener(new SellerBuyerImagePickClickListener(this));
        gstImage.setOnClickListener(new SellerBuyerPickImageListener(this));
        updateButton.setOnClickListener(new SellerBuyerClickListener(this));

        locationClient = new FusedLocationProviderClient(this);
        // If fine location is already granted, the last location is read at once. Otherwise both
        // permissions are requested with code 0, and onRequestPermissionsResult reads it with
        // LocationSuccessListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new SellerBuyerLocationListener(this));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }

        // When offline, only a snackbar is shown: no loader, no request, and the fields stay
        // empty.
        if (isOnline() == 1) {
            loader.show(false);
            SellerBuyerRequest request = new SellerBuyerRequest(this, Request.Method.POST, loadUrl,
                    new SellerProfileResponseListener(this), new SellerBuyerErrorListener2(this));
            RequestQueue queue = Volley.newRequestQueue(this);
            // The retry policy is set before the request is queued, so it applies from the first
            // attempt.
            request.setRetryPolicy(new SellerBuyerRetryPolicy(this));
            queue.add(request);
            queue.addRequestFinishedListener(new SellerBuyerCacheClearListener(queue));
        } else {
            Snackbar.make(nestedScrollView, getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
        }
    }

    public final int isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns 1 only for an active network that reports itself both connected and available,
        // and 0 otherwise, including when there is none.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
    }

    /** Code 2: the address proof was picked; code 3: the GST certificate. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or missing data returns with nothing changed.
        if ((requestCode != 2 && requestCode != 3) || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // Reads the full picked image from the content resolver. If this throws, the current
            // bitmap, status and flag for that document stay unchanged.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            // Code 2 is the address proof; any other code that reaches here is 3, the GST
            // certificate.
            if (requestCode == 2) {
                addressProofBitmap = bitmap;
                addressProofStatus = "0";
                addressProofPicked = 1;
                addressProofImage.setImageBitmap(bitmap);
            } else {
                gstBitmap = bitmap;
                gstStatus = "0";
                gstPicked = 1;
                gstImage.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            // A failed read is only logged, and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location because it is first in the
        // requested array.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back, not just the up arrow.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
