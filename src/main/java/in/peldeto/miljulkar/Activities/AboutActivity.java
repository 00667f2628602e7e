/*
 * The About screen. onCreate wires the link, support, website and email rows to listeners that
 * each get this activity, then posts one request for the about text. The response goes to a
 * listener that also holds this activity. Errors are ignored, so the text stays as the layout has
 * it.
 */
package in.peldeto.miljulkar.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.AboutLinkClickListener;
import app.listeners.AboutRequestFinishListener;
import app.listeners.AboutResponseListener;
import app.listeners.AboutSupportClickListener;
import app.listeners.EmailClickListener;
import app.listeners.NoOpErrorListener;
import app.listeners.WebsiteClickListener;

import in.peldeto.miljulkar.R;

import java.util.Objects;

/**
 * About the marketplace: its text from the server, its links, support, website and mail.
 */
public class AboutActivity extends AppCompatActivity {

    public String aboutUrl = "https://backend.example//Android/about";
    /**
     * These start empty and are public, so the listeners handed this activity can work with them
     * before and after the server answers.
     */
    public String termsUrl = "", privacyUrl = "", linkUrl = "", supportUrl = "", contactUrl = "", websiteUrl = "", email = "";
    public TextView aboutText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        aboutText = findViewById(R.id.about_text);
        findViewById(R.id.link_click).setOnClickListener(new AboutLinkClickListener(this));
        findViewById(R.id.support_click).setOnClickListener(new AboutSupportClickListener(this));
        findViewById(R.id.website_click).setOnClickListener(new WebsiteClickListener(this));
        findViewById(R.id.email_click).setOnClickListener(new EmailClickListener(this));
        // The about text is fetched by POST with no parameters set here.
        StringRequest request = new StringRequest(Request.Method.POST, aboutUrl, new AboutResponseListener(this),
                NoOpErrorListener.INSTANCE);
        // The queue is made for this screen, and the finished-request listener registered just
        // after the add is given the queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.addRequestFinishedListener(new AboutRequestFinishListener(queue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides out to the right while the one beneath is held still.
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow enabled in onCreate among them, leaves through
        // onBackPressed with the same animation as the back key.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
