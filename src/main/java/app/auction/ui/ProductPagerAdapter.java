/*
 * Feeds a ViewPager with a product's information tab and its bookings tab, each fragment
 * constructed with the values given here. FragmentPagerAdapter calls getItem only when the
 * fragment for a position does not yet exist, and keeps reusing it after that. For that reason,
 * changing productId or moqRfq later does not reach fragments already created.
 */
package app.auction.ui;

import androidx.fragment.app.Fragment;

import app.auction.ui2.AuctionInformationFragment;
import app.auction.ui2.BiddingHistoryFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Two tabs, both built with the same productId and moqRfq flag.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

    public final String tabTitles[] = new String[]{"Product Specification", "Booking By Users"};

    /**
     * These defaults are always overwritten by the constructor, so a null argument ends up stored
     * as null.
     */
    public String productId = "";
    public String moqRfq = "";

    public ProductPagerAdapter(FragmentManager fm, String productId, String moqRfq) {
        super(fm);
        this.productId = productId;
        this.moqRfq = moqRfq;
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
                return new AuctionInformationFragment(productId,moqRfq);
            case 1:
                return new BiddingHistoryFragment(productId,moqRfq);
        }
        // Only reached for positions other than 0 and 1, which getCount's value of 2 excludes.
        return null;
    }


}
