/*
 * Row click on an RfqHistoryFragment history item: starts RfqProductActivity with the item's
 * productId as "p_id" and productName as "p_name", sliding it in from the right.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

public final class RfqItemClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final HistoryItem item;

    public RfqItemClickListener(RfqHolder rfqHolder, HistoryItem historyItem) {
        this.holder = rfqHolder;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View view) {
        holder.fragment.startActivity(new Intent(holder.fragment.getContext(), RfqProductActivity.class).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
        // overridePendingTransition only affects a transition when called right after
        // startActivity, so the order matters.
        holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
