/*
 * Loads and edits the user's profile. onCreate binds views, reads user_id from the "user_info"
 * preferences, attaches image-pick and save click listeners, and, if a network is up, calls
 * updateProfile("1") for the first request. updateProfile POSTs the name and email values with a
 * flag, using a single-attempt 5-second policy; the response listener receives this activity and
 * the flag. A picked image arriving in onActivityResult is decoded and handed to
 * uploadProfileImage, which sends it as a compressed multipart JPEG. The listeners are given this
 * activity, and its fields are public.
 */
package in.peldeto.miljulkar.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import app.auction.ui.LoadingDialog;
import app.auction.ui.MultipartRequest;

import app.listeners.PickImageClickListener;
import app.listeners.ProfileDataResponseListener;
import app.listeners.ProfileErrorListener;
import app.listeners.ProfileImageErrorListener;
import app.listeners.ProfileImageResponseListener;
import app.listeners.ProfileRequestFinishListener;
import app.listeners.ProfileSaveClickListener;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.Volley;

public class ProfileActivity extends AppCompatActivity {

    public NestedScrollView scrollView;
    public ImageView profileImage;
    public RelativeLayout imageEditLayout;
    public EditText firstNameField, middleNameField, lastNameField, emailField, mobileField;
    public Button updateButton;
    /**
     * This is built at field initialisation, before onCreate runs, with the activity as its
     * context.
     */
    public LoadingDialog loader = new LoadingDialog(ProfileActivity.this);
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String uploadImageUrl = "https://backend.example//Android/update_profile_image";
    public String updateProfileUrl = "https://backend.example//Android/update_profile_url";
    /**
     * With empty defaults, getParams sends empty strings rather than null for any value that has
     * not been assigned.
     */
    public String userId = "", firstName = "", middleName = "", lastName = "", email = "";

    // Check network connection
    public final int isNetworkAvailable() {
        // The result is 1 only when an active network is both connected and available. It is 0
        // otherwise, including when there is no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return 1;
        }
        return 0;
    }


    /* update profile request send to server*/
    public final void updateProfile(final String flag) {
        loader.show(false);
        StringRequest updateRequest = new StringRequest(Request.Method.POST,
                updateProfileUrl, new ProfileDataResponseListener(ProfileActivity.this, flag),
                new ProfileErrorListener(ProfileActivity.this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("first_name", firstName);
                params.put("last_name", lastName);
                params.put("middle_name", middleName);
                params.put("email_id", email);
                params.put("flag", flag);
                return params;
            }
        };
        // Each call creates its own queue on a HurlStack, so repeated updates do not share a
        // queue.
        RequestQueue requestQueue = Volley.newRequestQueue(ProfileActivity.this, new HurlStack());
        // The policy is set before the request is queued, so the queue always reads it.
        updateRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // A 5000 ms timeout with a count of 0 and a retry that rethrows, so a failed
                // request is not sent again.
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(updateRequest);
        // The finish listener is handed the same queue this request was added to.
        requestQueue.addRequestFinishedListener(new ProfileRequestFinishListener(requestQueue));
    }


    /* uploadProfileImage() : when user change the profile image*/
    public final void uploadProfileImage(final Bitmap image) {
        loader.show(false);
        MultipartRequest multipartRequest = new MultipartRequest(Request.Method.POST,
                uploadImageUrl, new ProfileImageResponseListener(ProfileActivity.this),
                new ProfileImageErrorListener(ProfileActivity.this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }

            @Override
            public Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                params.put("pic", new DataPart("image_name.png", stream.toByteArray()));
                return params;//return the map
            }

        };
        // Unlike updateProfile, this uses Volley's default stack and retry policy, and no finish
        // listener is registered.
        Volley.newRequestQueue(ProfileActivity.this).add(multipartRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK is handled; any other result goes straight to super.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri imageResult = data.getData();
            try {
                // This decodes the full image in memory. An OutOfMemoryError or IOException is
                // only logged, so nothing is uploaded and no message is shown.
                Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageResult);
                // The network is checked only after decoding, so an offline user still pays for
                // the decode before seeing the snackbar.
                if (isNetworkAvailable() == 1) {
                    uploadProfileImage(bitmapImage);
                } else {
                    Snackbar.make(scrollView, getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
                }
            } catch (OutOfMemoryError | IOException e) {
                e.printStackTrace();
            }

        }

        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        scrollView = findViewById(R.id.nested_profile);
        profileImage = findViewById(R.id.profile_image);
        imageEditLayout = findViewById(R.id.image_edit);
        firstNameField = findViewById(R.id.first_name);
        middleNameField = findViewById(R.id.middle_name);
        lastNameField = findViewById(R.id.last_name);
        emailField = findViewById(R.id.email);
        mobileField = findViewById(R.id.moblie_no);
        updateButton = findViewById(R.id.update_click);
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // One editor is created and kept for the activity's lifetime; nothing is committed here,
        // which is why the lint warning is suppressed.
        prefsEditor = prefs.edit();
        // A missing user_id becomes "" and is sent as an empty string.
        userId = prefs.getString("user_id", "");
        // set listeners
        imageEditLayout.setOnClickListener(new PickImageClickListener(ProfileActivity.this));
        updateButton.setOnClickListener(new ProfileSaveClickListener(ProfileActivity.this));
        // initial profile request
        if (isNetworkAvailable() == 1) {
            updateProfile("1");
        } else {
            Snackbar.make(scrollView, getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
        }
    }
}
