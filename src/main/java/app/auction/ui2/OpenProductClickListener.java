/*
 * Opens MoqProductActivity for one history item, passing its product id as "p_id" and its name as
 * "p_name". It then plays a slide-in-from-right transition.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

public final class OpenProductClickListener
implements View.OnClickListener {
    public final ItemClickHandler callback;
    public final app.auction.model.HistoryItem item;

    @Override
    public final void onClick(View view) {
        app.auction.model.HistoryItem historyItem = this.item;
        callback.fragment.startActivity(new Intent(callback.fragment.getContext(), MoqProductActivity.class).putExtra("p_id", historyItem.productId).putExtra("p_name", historyItem.productName));
        // overridePendingTransition must follow startActivity to apply to this launch. The
        // fragment must still be attached, or getActivity returns null.
        callback.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }

    public OpenProductClickListener(ItemClickHandler itemClickHandler, app.auction.model.HistoryItem historyItem) {
        this.callback = itemClickHandler;
        this.item = historyItem;
    }
}
