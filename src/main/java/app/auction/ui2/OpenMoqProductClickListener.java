/*
 * Opens MoqProductActivity for a MoqHistoryFragment2 row, passing the item's product id and name
 * as the "p_id" and "p_name" extras. It then replaces the default transition with the
 * slide_in_right and anim_nothing animations.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.ProductItem2;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.MoqHistoryFragment2.MoqHolder;

public final class OpenMoqProductClickListener implements View.OnClickListener {
    public final MoqHolder holder;
    public final ProductItem2 item;

    public OpenMoqProductClickListener(MoqHolder holder, ProductItem2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.fragment.startActivity(new Intent(holder.fragment.getContext(), MoqProductActivity.class).putExtra("p_id", item.productId)
                .putExtra("p_name", item.productName));
        // overridePendingTransition must be called right after startActivity for these animations
        // to replace the default ones.
        holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
