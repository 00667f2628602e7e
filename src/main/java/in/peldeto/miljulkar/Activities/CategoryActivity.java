/*
 * Shows one category's products. The category id and name come as the "c_id" and "c_name" intent
 * extras. The name titles the screen, and the id goes to a pager adapter that supplies the MOQ and
 * RFQ pages. The tab strip follows that pager.
 */
package in.peldeto.miljulkar.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.auction.ui.MoqRfqPagerAdapter;

import in.peldeto.miljulkar.R;

import java.util.Objects;

/**
 * One category's products, in an MOQ tab and an RFQ tab.
 */
public class CategoryActivity extends AppCompatActivity {

    public String categoryId = "", categoryName = "";
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Both extras are required by the caller; getStringExtra gives null when one is missing
        // and replaces the empty default.
        categoryId = getIntent().getStringExtra("c_id");
        categoryName = getIntent().getStringExtra("c_name");
        setTitle(categoryName);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Only the id is passed to the adapter, which decides what each page loads.
        viewPager.setAdapter(new MoqRfqPagerAdapter(getSupportFragmentManager(), categoryId));
        // Called after setAdapter so the tabs are built from the adapter's pages and stay in step
        // with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up arrow, leaves like the back key, with the slide-out
        // animation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
