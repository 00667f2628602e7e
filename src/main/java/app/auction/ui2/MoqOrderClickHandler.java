package app.auction.ui2;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

/**
 * Holds the BiddingHistoryFragment that the product listener callbacks act on.
 */
public final class MoqOrderClickHandler implements MoqProductActivity.ProductListener {
    public final BiddingHistoryFragment owner;

    public MoqOrderClickHandler(BiddingHistoryFragment fragment) {
        owner = fragment;
    }
}
