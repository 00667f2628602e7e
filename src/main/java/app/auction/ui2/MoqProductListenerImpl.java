/*
 * Holds a BiddingHistoryFragment as a MoqProductActivity.ProductListener; it declares no methods
 * of its own.
 */
package app.auction.ui2;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

public final class MoqProductListenerImpl implements MoqProductActivity.ProductListener {
    public final BiddingHistoryFragment owner;

    public MoqProductListenerImpl(BiddingHistoryFragment fragment) {
        owner = fragment;
    }
}
