/*
 * Opens the product page for a tapped MOQ history row, passing the item's product id and name as
 * the p_id and p_name extras.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

public final class MoqProductClickListener implements View.OnClickListener {
    public final ItemClickHandler clickHandler;
    public final HistoryItem item;

    public MoqProductClickListener(ItemClickHandler clickHandler, HistoryItem item) {
        this.clickHandler = clickHandler;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        clickHandler.fragment.startActivity(new Intent(clickHandler.fragment.getContext(), MoqProductActivity.class).putExtra("p_id", this.item.productId).putExtra("p_name", this.item.productName));
        // The override is called right after startActivity so that the launch uses the
        // slide_in_right enter animation and the anim_nothing exit animation.
        clickHandler.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
