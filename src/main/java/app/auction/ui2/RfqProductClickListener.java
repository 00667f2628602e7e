/*
 * Opens RfqProductActivity for the clicked RfqHistoryFragment row, passing the HistoryItem's
 * productId and productName under "p_id" and "p_name".
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

public final class RfqProductClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final HistoryItem item;

    public RfqProductClickListener(RfqHolder rfqHolder, HistoryItem historyItem) {
        this.holder = rfqHolder;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View view) {
        holder.fragment.startActivity(new Intent(holder.fragment.getContext(), RfqProductActivity.class).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
        // Placed directly after startActivity so this launch uses slide_in_right for the new
        // screen and anim_nothing for the old one.
        holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
