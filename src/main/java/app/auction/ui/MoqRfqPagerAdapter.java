package app.auction.ui;

import androidx.fragment.app.Fragment;

import app.auction.ui2.MoqCategoryFragment;
import app.auction.ui2.RfqCategoryFragment;

/**
 * Two tabs, MOQ and RFQ, each built with the same user id.
 */
public class MoqRfqPagerAdapter extends b.m.b.x {
    public final String[] titles = {"MOQ", "RFQ"};
    public final String userId;

    public MoqRfqPagerAdapter(b.m.b.q fragmentManager, String userId) {
        super(fragmentManager);
        this.userId = userId;
    }

    @Override
    public CharSequence e(int i) {
        return this.titles[i];
    }

    @Override
    public int c() {
        // Must match the length of titles and the positions handled in m().
        return 2;
    }

    @Override
    public Fragment m(int i) {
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
