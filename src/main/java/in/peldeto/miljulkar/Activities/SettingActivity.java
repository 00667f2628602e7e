/*
 * Shows the settings screen and keeps the notification switch in step with the "user_notification"
 * value in the "user_info" preferences. The switch, profile row and logout row each get a listener
 * object that holds this activity. A toggle reaches the server through updateNotificationStatus,
 * which posts the flag and records it locally at once. The back key and every options item leave
 * with the same slide-out animation.
 */
package in.peldeto.miljulkar.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.SettingErrorListener;
import app.listeners.SettingLogoutClickListener;
import app.listeners.SettingNetworkToggleListener;
import app.listeners.SettingProfileClickListener;
import app.listeners.SettingRequestListener;
import app.listeners.SettingSnackbarResponseListener;

import in.peldeto.miljulkar.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Settings: the notification switch, the profile entry and logout.
 */
public class SettingActivity extends AppCompatActivity {

    public String notificationUrl = "https://backend.example//Android/update_notification";
    /**
     * Empty until onCreate reads "user_id", and it stays empty when no id is stored; that empty
     * value is then what gets posted.
     */
    public String userId = "";
    /**
     * Both names refer to the same layout view, which onCreate sets in one assignment.
     */
    public View scrollView, contentView;
    public SharedPreferences prefs;
    /**
     * One editor is kept for the activity's life, and each change is written with apply(), so it
     * is saved asynchronously.
     */
    public SharedPreferences.Editor prefsEditor;
    public CompoundButton notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        userId = prefs.getString("user_id", "");
        scrollView = contentView = findViewById(R.id.setting_layout);
        notificationSwitch = findViewById(R.id.notification_switch);
        // The server keeps "0" for notifications on, as the switch sends it.
        notificationSwitch.setChecked("0".equals(prefs.getString("user_notification", "")));
        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it and post a request.
        notificationSwitch.setOnCheckedChangeListener(new SettingNetworkToggleListener(this));
        findViewById(R.id.profile_click).setOnClickListener(new SettingProfileClickListener(this));
        findViewById(R.id.logout_click).setOnClickListener(new SettingLogoutClickListener(this));
    }

    /** Sends the switch's state: "0" on, "1" off. */
    public final void updateNotificationStatus(final String flag) {
        // Volley reads getParams when it builds the body, so the request carries userId as it is
        // at that moment and the flag captured here.
        StringRequest request = new StringRequest(Request.Method.POST, notificationUrl,
                new SettingSnackbarResponseListener(this), new SettingErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("flag", flag);
                return params;
            }
        };
        // A new queue is made for each call, and the finished listener is handed that queue so it
        // can act on it once this request completes.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.addRequestFinishedListener(new SettingRequestListener(queue));
        // The flag is stored as soon as the request is queued, without waiting for the reply, and
        // the next onCreate sets the switch from it. For example, storing "0" here makes the
        // switch start checked.
        prefsEditor.putString("user_notification", flag).apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    /**
     * Any selected item, the action bar's up arrow included, goes back, and onBackPressed already
     * plays the exit animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
