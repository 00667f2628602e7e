/*
 * Opens MoqProductActivity for the clicked history row, passing the product id as p_id and its
 * name as p_name. It then overrides the default transition with the slide_in_right and
 * anim_nothing animations, using the holder's fragment for context and activity.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

public final class MoqProductClickListener2 implements View.OnClickListener{
   public  final MoqHistoryFragment2.MoqHolder holder;

   public  final ProductItem2 product;

    public MoqProductClickListener2(MoqHistoryFragment2.MoqHolder holder, ProductItem2 product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
         this.holder.fragment.startActivity((new Intent(this.holder.fragment.getContext(), MoqProductActivity.class)).putExtra("p_id", this.product.productId).putExtra("p_name", this.product.productName));
        this.holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
