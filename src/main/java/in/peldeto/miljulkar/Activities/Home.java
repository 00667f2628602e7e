package in.peldeto.miljulkar.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.listeners.DismissDialogListener;
import app.listeners.HomeDrawerClickListener;
import app.listeners.LogoutClickListener;

import in.peldeto.miljulkar.R;

/**
 * The signed-in user's home: a drawer with the account entries, logout among them.
 */
public class Home extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.drawer_icon).setOnClickListener(new HomeDrawerClickListener(this));
        ((TextView) findViewById(R.id.user_name)).setText(preferences.getString("user_name", ""));
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(Home.this).setMessage(R.string.logout_text)
                        .setPositiveButton(R.string.yes, new LogoutClickListener(Home.this))
                        .setNegativeButton(R.string.no, DismissDialogListener.INSTANCE).show();
            }
        });
    }
}
