/*
 * Supplies two history tabs to a ViewPager: position 0 builds an MOQ history fragment and position
 * 1 an RFQ history fragment. The titles come from tabTitles at the same index.
 */
package app.auction.ui;

import androidx.fragment.app.Fragment;

import app.auction.ui2.MoqHistoryFragment;
import app.auction.ui2.RfqHistoryFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MoqRfqPagerAdapter2 extends FragmentPagerAdapter {

    public final String tabTitles[] = new String[]{"MOQ","RFQ"};

    public MoqRfqPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MoqHistoryFragment();
            case 1:
                return new RfqHistoryFragment();
        }
        // Reached only for a position other than 0 or 1, which the count of 2 keeps the pager from
        // requesting.
        return null;
    }


}
