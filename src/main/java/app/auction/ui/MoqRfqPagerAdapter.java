package app.auction.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.auction.ui2.MoqCategoryFragment;
import app.auction.ui2.RfqCategoryFragment;

/**
 * Two tabs, MOQ and RFQ, each built with the same category id (held in userId).
 */
public class MoqRfqPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles = {"MOQ", "RFQ"};
    public final String userId;

    public MoqRfqPagerAdapter(FragmentManager fragmentManager, String userId) {
        super(fragmentManager);
        this.userId = userId;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    @Override
    public int getCount() {
        // Must match the length of titles and the positions handled in getItem().
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new MoqCategoryFragment(this.userId);
        } else if (i != 1) {
            // No fragment exists for positions other than 0 and 1.
            return null;
        } else {
            return new RfqCategoryFragment(this.userId);
        }
    }
}
