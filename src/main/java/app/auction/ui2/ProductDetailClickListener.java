/*
 * On a click on an RFQ history row, opens RfqProductActivity for that row's product, passing its
 * id as p_id and its name as p_name, then applies the slide-in-from-right transition. The fragment
 * is reached through the row's holder.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.ProductItem2;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final ProductItem2 item;
    @Override
    public final void onClick(View v) {
        //Taking the necessary values from the arguments and opening RfqProductActivity
        holder.fragment.startActivity(new Intent(holder.fragment.getContext(), RfqProductActivity.class)
                .putExtra("p_id", item.productId).putExtra("p_name", item.productName));
        // Must follow startActivity to affect this launch.
        holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);

    }

    public ProductDetailClickListener(RfqHolder holder, ProductItem2 item){
        this.holder = holder;
        this.item = item;
    }
}
