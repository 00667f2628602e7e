package app.auction.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.auction.ui2.MoqHistoryFragment2;
import app.auction.ui2.RfqHistoryFragment2;

/**
 * Two fixed tabs; titles, count and fragments must stay in the same order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final String[] titles = {"MOQ", "RFQ"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // This determines the number of tabs
    @Override
    public int getCount() {
        // Must match titles.length, or getPageTitle() indexes past the array.
        return 2;
    }

    // This determines the title for each tab
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 yields null, so the count above must never exceed 2.
        switch (position) {
            case 0:
                return new MoqHistoryFragment2();

            case 1:
                return new RfqHistoryFragment2();
        }
        return null;
    }
}
