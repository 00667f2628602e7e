/*
 * Collects a user's first, middle and last names and sends a registration request. onCreate binds
 * views, opens the "user_info" preferences, reads the user id and mobile number from the launching
 * intent, and attaches a click handler. On each click the handler validates the input and checks
 * the network. It then hides the keyboard, shows the loader and queues a RegisterRequest built
 * with this activity, response and error listeners, a RegisterRetryPolicy and a finish listener
 * that receives the queue. Back closes the activity with a slide-out-right transition.
 */
package in.peldeto.miljulkar.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.auction.ui.LoadingDialog;

import app.listeners.RegisterCacheClearListener;
import app.listeners.RegisterErrorListener;
import app.listeners.RegisterRequest;
import app.listeners.RegisterResponseListener;
import app.listeners.RegisterRetryPolicy;

import app.util.FormUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.R;

public class RegisterActivity extends AppCompatActivity {

    public Button registerButton;
    public EditText firstNameField, middleNameField, lastNameField;
    /**
     * userId and mobileNo are replaced in onCreate by intent extras, which are null if the
     * launching intent lacks them.
     */
    public String firstName = "", middleName = "", lastName = "", userId = "", mobileNo = "";
    public String registerUrl = "https://backend.example//Android/Register_update_profile";
    public RelativeLayout registerLayout;
    /**
     * This is built at field initialisation, before onCreate, with the activity as its context.
     */
    public LoadingDialog loader = new LoadingDialog(RegisterActivity.this);
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerButton = findViewById(R.id.register_click);
        firstNameField = findViewById(R.id.first_name);
        middleNameField = findViewById(R.id.middle_name);
        lastNameField = findViewById(R.id.last_name);
        registerLayout = findViewById(R.id.relative_register);

        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The editor is kept but never committed here, which is why CommitPrefEdits is suppressed.
        prefsEditor = prefs.edit();
        //get value from intents
        userId = getIntent().getStringExtra("user_id");
        // This extra is read and its value discarded.
        getIntent().getStringExtra("document_verify");
        mobileNo = getIntent().getStringExtra("user_moblie_no");
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get data from views
                firstName = FormUtils.getText(firstNameField);
                middleName = FormUtils.getText(middleNameField);
                lastName = FormUtils.getText(lastNameField);
                //check network
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // check network connection availability
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()
                        && firstName.length() > 2 && lastName.length() > 2) {
                    // hide keyboard
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(registerLayout.getWindowToken(), 0);
                    // show loader
                    loader.show(false);
                    //send register request
                    Request<String> registerRequest = new RegisterRequest(RegisterActivity.this,
                            Request.Method.POST, registerUrl, new RegisterResponseListener(
                            RegisterActivity.this), new RegisterErrorListener(RegisterActivity.this));

                    // Each valid click creates a new queue, so pressing twice sends two separate
                    // requests.
                    RequestQueue requestQueue = Volley.newRequestQueue(RegisterActivity.this, new HurlStack());
                    // The retry policy is set before queuing, so the queue always uses it.
                    registerRequest.setRetryPolicy(new RegisterRetryPolicy(RegisterActivity.this));
                    requestQueue.add(registerRequest);
                    // The finish listener receives the same queue the request was added to.
                    requestQueue.addRequestFinishedListener(new RegisterCacheClearListener(requestQueue));

                } else if (firstName.length() <= 2) {
                    firstNameField.setError(getResources().getString(R.string.invaild_first_name));
                } else if (lastName.length() <= 2) {
                    lastNameField.setError(getResources().getString(R.string.invaild_last_name));
                } else {
                    Snackbar.make(registerLayout, getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
}
