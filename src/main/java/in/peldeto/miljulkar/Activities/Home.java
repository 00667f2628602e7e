/*
 * Sets up the signed-in home screen. A three-page pager (dashboard, MOQ and RFQ) is tied to the
 * tabs, each drawer entry starts an activity, a floating menu keeps its state in isFabMenuOpen and
 * two views, and logout is confirmed in a dialog. The user's name is reread from the "user_info"
 * preferences on every resume, so a name saved on another screen shows on return. The bids and
 * requirements entries both open HistoryActivity and are told apart only by the "listings" extra.
 */
package in.peldeto.miljulkar.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.listeners.DismissDialogListener;
import app.listeners.HomeDrawerClickListener;
import app.listeners.HomeToCreateMoqListener;
import app.listeners.HomeToRfqListener;
import app.listeners.HomeToggleClickListener;
import app.listeners.HomeToggleListener;
import app.listeners.LogoutClickListener;

import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.Fragment.HomeMoqFragment;
import in.peldeto.miljulkar.Fragment.HomeRfqFragment;
import in.peldeto.miljulkar.R;

/**
 * The signed-in user's home: the dashboard and the MOQ and RFQ lists in tabs, a drawer with an entry
 * for each screen, and a floating menu.
 */
public class Home extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public SharedPreferences preferences;
    /**
     * One editor is created here and kept for the activity's life, so changes made through it all
     * go through this single instance.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Starts closed; closeFabMenu resets it together with hiding the menu views.
     */
    public boolean isFabMenuOpen = false;
    public View fabMenuLayout, fabMenuOverlay;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.drawer_icon).setOnClickListener(new HomeDrawerClickListener(this));
        final String[] titles = {getString(R.string.dashboard), getString(R.string.moq), getString(R.string.rfq)};
        pager = findViewById(R.id.home_pager);
        // A limit of 2 on either side of any page keeps all three fragments alive as the user
        // swipes.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 gives the RFQ fragment; getCount limits positions
                // to 0 through 2, matching titles.
                return position == 0 ? new DashboardFragment() : position == 1 ? new HomeMoqFragment() : new HomeRfqFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(pager);
        fabMenuLayout = findViewById(R.id.fab_menu);
        fabMenuOverlay = findViewById(R.id.fab_overlay);
        findViewById(R.id.fab_toggle).setOnClickListener(new HomeToggleListener(this));
        fabMenuOverlay.setOnClickListener(new HomeToggleClickListener(this));
        findViewById(R.id.fab_create_moq).setOnClickListener(new HomeToCreateMoqListener(this));
        findViewById(R.id.fab_create_rfq).setOnClickListener(new HomeToRfqListener(this));
        // Each entry gets its own click handler from open. The two HistoryActivity entries differ
        // only in the extra that open adds.
        open(R.id.drawer_notifications, NotificationActivity.class);
        open(R.id.drawer_my_bids, HistoryActivity.class);
        open(R.id.drawer_my_requirements, HistoryActivity.class);
        open(R.id.drawer_settings, SettingActivity.class);
        open(R.id.drawer_seller_buyer, SellerBuyerActivity.class);
        open(R.id.drawer_about, AboutActivity.class);
        open(R.id.drawer_policy, PolicyActivity.class);
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes goes to LogoutClickListener with this activity, and No only dismisses the
                // dialog.
                new AlertDialog.Builder(Home.this).setMessage(R.string.logout_text)
                        .setPositiveButton(R.string.yes, new LogoutClickListener(Home.this))
                        .setNegativeButton(R.string.no, DismissDialogListener.INSTANCE).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // The name field shows an empty string when no user_name was saved.
        super.onResume();
        ((TextView) findViewById(R.id.user_name)).setText(preferences.getString("user_name", ""));
    }

    /** Hides the floating menu and its overlay. */
    public void closeFabMenu() {
        // The flag is reset together with hiding both views, so the two stay in step.
        isFabMenuOpen = false;
        fabMenuLayout.setVisibility(View.GONE);
        fabMenuOverlay.setVisibility(View.GONE);
    }

    /** A drawer entry that opens a screen. */
    private void open(final int entry, final Class<?> screen) {
        findViewById(entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every screen is started with the extra, and it is true only for the requirements
                // entry; this is how HistoryActivity chooses listings over bids.
                startActivity(new Intent(Home.this, screen).putExtra("listings", entry == R.id.drawer_my_requirements));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        });
    }
}
