package app.auction.ui;

import androidx.fragment.app.Fragment;

import app.auction.ui2.MoqHistoryFragment;
import app.auction.ui2.RfqHistoryFragment;

import b.m.b.q;
import b.m.b.x;

/**
 * Two fixed tabs: position 0 is the MOQ history and position 1 is the RFQ history.
 */
public class MoqRfqPagerAdapter2 extends x {

    public final String tabTitles[] = new String[]{"MOQ","RFQ"};

    public MoqRfqPagerAdapter2(q fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence e(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public Fragment m(int position) {
        switch (position) {
            case 0:
                return new MoqHistoryFragment();
            case 1:
                return new RfqHistoryFragment();
        }
        // Any position other than 0 or 1 gives no fragment.
        return null;
    }


}
