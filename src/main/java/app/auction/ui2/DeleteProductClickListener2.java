/*
 * Builds and shows a confirmation dialog when the view it is set on is clicked. Yes is handled by
 * DeleteConfirmListener with the same holder and product, which leads on to the cancel request,
 * and No goes to the shared DismissAlertListener. The dialog takes its context and strings from
 * the holder's fragment, so that fragment must still be attached at click time.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.R;


public final class DeleteProductClickListener2 implements View.OnClickListener{
   public  final MoqHistoryFragment2.MoqHolder holder;

   public  final ProductItem2 product;

    public DeleteProductClickListener2(MoqHistoryFragment2.MoqHolder holder, ProductItem2 product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_product));
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new DeleteConfirmListener(holder, product));
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissAlertListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
