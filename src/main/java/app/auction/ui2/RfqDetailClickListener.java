package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

/**
 * Opens the RFQ product screen for an RFQ history row, passing its product id and name as the
 * "p_id" and "p_name" extras.
 */
public final class RfqDetailClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final ProductItem2 item;

    public RfqDetailClickListener(RfqHolder rfqHolder, ProductItem2 productItem2) {
        this.holder = rfqHolder;
        this.item = productItem2;
    }

    @Override
    public final void onClick(View view) {
        holder.fragment.startActivity(new Intent(holder.fragment.getContext(), RfqProductActivity.class).putExtra("p_id", item.productId).putExtra("p_name", item.productName));
        // Slide-in from the right replaces the default transition for this launch.
        holder.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
