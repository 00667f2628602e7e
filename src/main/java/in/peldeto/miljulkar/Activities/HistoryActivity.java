/*
 * Shows a tabbed pager whose adapter, like the screen title, depends on the boolean "listings"
 * extra: TabPagerAdapter when it is true, and MoqRfqPagerAdapter2 otherwise. The TabLayout takes
 * its tabs from whichever adapter was set.
 */
package in.peldeto.miljulkar.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.auction.ui.MoqRfqPagerAdapter2;
import app.auction.ui.TabPagerAdapter;

import in.peldeto.miljulkar.R;

import java.util.Objects;

/**
 * Hosts the MOQ and RFQ tabs of the user's bookings and bids, or (extra "listings") of the
 * listings the user created.
 */
public class HistoryActivity extends AppCompatActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // A missing extra reads as false, so the screen then shows the bids view.
        boolean listings = getIntent().getBooleanExtra("listings", false);
        setTitle(listings ? R.string.my_requirements : R.string.my_bids);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewPager);
        // The adapter is set before the TabLayout is attached, so the tabs are built from this
        // adapter.
        viewPager.setAdapter(listings ? new TabPagerAdapter(getSupportFragmentManager())
                : new MoqRfqPagerAdapter2(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with a slide out to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
