package app.auction.ui;

import androidx.fragment.app.Fragment;

import app.auction.ui2.AuctionInformationFragment;
import app.auction.ui2.BiddingHistoryFragment;

import b.m.b.q;
import b.m.b.x;

/**
 * Two tabs, both built with the same productId and maxBid.
 */
public class ProductPagerAdapter extends x {

    public final String tabTitles[] = new String[]{"Product Specification", "Booking By Users"};

    /**
     * The constructor overwrites these defaults, so a null argument is stored as null.
     */
    public String productId = "";
    public String maxBid = "";

    public ProductPagerAdapter(q fm, String productId, String maxBid) {
        super(fm);
        this.productId = productId;
        this.maxBid = maxBid;
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence e(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment m(int position) {
        // Each call creates a new fragment. A position outside 0..1 returns null.
        switch (position) {
            case 0:
                return new AuctionInformationFragment(productId,maxBid);
            case 1:
                return new BiddingHistoryFragment(productId,maxBid);
        }
        return null;
    }


}
