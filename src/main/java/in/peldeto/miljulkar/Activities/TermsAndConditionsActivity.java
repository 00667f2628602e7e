/*
 * Opens a screen holding a web view and, during creation, posts a request with no parameters for
 * the terms page. What the reply does to the page is left to the response listener, which is
 * handed this activity. The error listener is one shared instance and is not tied to any activity.
 */
package in.peldeto.miljulkar.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.TermsErrorListener;
import app.listeners.TermsRequestListener;
import app.listeners.TermsResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.peldeto.miljulkar.R;

import java.util.Objects;

/**
 * Loads the terms and conditions page from the server into a web view.
 */
public class TermsAndConditionsActivity extends AppCompatActivity {

    public WebView webView;
    public String termsUrl = "https://backend.example//Android/terms";
    public String pageFormat = " %s ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        // The request is built only after webView has been found, so the listener can reach it
        // when Volley delivers the answer on the main thread.
        StringRequest request = new StringRequest(Request.Method.POST, termsUrl,
                new TermsResponseListener(this), TermsErrorListener.INSTANCE);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        // The finished listener receives the queue itself, since this screen makes its own fresh
        // queue.
        requestQueue.addRequestFinishedListener(new TermsRequestListener(requestQueue));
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
