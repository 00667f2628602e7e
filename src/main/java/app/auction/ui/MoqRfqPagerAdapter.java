package app.auction.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.auction.ui2.MoqCategoryFragment;
import app.auction.ui2.RfqCategoryFragment;

/**
 * Two tabs, MOQ and RFQ, each built with the same category id.
 */
public class MoqRfqPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles = {"MOQ", "RFQ"};
    public final String categoryId;

    public MoqRfqPagerAdapter(FragmentManager fragmentManager, String categoryId) {
        super(fragmentManager);
        this.categoryId = categoryId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public int getCount() {
        // Must match the length of titles and the positions handled in getItem().
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MoqCategoryFragment(this.categoryId);
        } else if (position != 1) {
            // No fragment exists for positions other than 0 and 1.
            return null;
        } else {
            return new RfqCategoryFragment(this.categoryId);
        }
    }
}
