/*
 * Shows a policy page in a WebView. onCreate inflates the layout, turns on up navigation and
 * JavaScript, then POSTs to policyUrl through a new Volley queue. The response and error go to
 * listener objects, and the response listener is given this activity. Back and every options item
 * both close the activity with a slide-out-right transition.
 */
package in.peldeto.miljulkar.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PolicyCacheClearListener;
import app.listeners.PolicyErrorListener;
import app.listeners.PolicyResponseListener;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import in.peldeto.miljulkar.R;

import java.util.Objects;
import com.android.volley.toolbox.Volley;

public class PolicyActivity extends AppCompatActivity {

    public WebView webView;
    public WebSettings settings;
    public String policyUrl = "https://backend.example//Android/policy";
    public String pageFormat = " %s ";

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the theme gives this activity no action
        // bar, so the screen fails at once.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        /* request the policy page from the server */
        StringRequest ajaxRequest = new StringRequest(Request.Method.POST,
                policyUrl, new PolicyResponseListener(this), PolicyErrorListener.INSTANCE);
        RequestQueue requestQueue = Volley.newRequestQueue(PolicyActivity.this);
        requestQueue.add(ajaxRequest);
        // Volley delivers completion on the main thread, and onCreate runs there too, so this
        // listener is in place before the request can finish.
        requestQueue.addRequestFinishedListener(new PolicyCacheClearListener(requestQueue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed(), so the transition applies to the closing
        // activity.
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not just home/up, is treated as back, and the super result is still
        // returned.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
