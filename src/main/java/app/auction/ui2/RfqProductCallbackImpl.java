/*
 * Holds the bidding history fragment for the RFQ product screen's bid callback and declares no
 * methods of its own.
 */
package app.auction.ui2;

import in.peldeto.miljulkar.Activities.RfqProductActivity;

public final class RfqProductCallbackImpl implements RfqProductActivity.BidCallback {
    public final BiddingHistoryFragment fragment;

    public RfqProductCallbackImpl(BiddingHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
