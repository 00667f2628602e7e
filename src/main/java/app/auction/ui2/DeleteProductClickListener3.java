/*
 * Click handler for a product row's delete control in MoqHistoryFragment2. It shows a confirmation
 * dialog whose Yes hands the holder and item to BidConfirmClickListener2, which checks the network
 * and cancels, and whose No uses DismissDialogListener2.INSTANCE.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.ProductItem2;

import in.peldeto.miljulkar.R;

import app.auction.ui2.MoqHistoryFragment2.MoqHolder;

public final class DeleteProductClickListener3 implements View.OnClickListener {
  public final MoqHolder holder;
  public final ProductItem2 item;
  @Override public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
    builder.setMessage(holder.fragment.getResources().getString(R.string.delete_product));
    // The holder and item are passed on unchanged, so the confirmed cancel works on the same row
    // that was clicked.
    builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new BidConfirmClickListener2(holder,item));
    builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissDialogListener2.INSTANCE);
    builder.create().show();
  }

  public DeleteProductClickListener3(MoqHolder holder,
      ProductItem2 item) {
    this.holder = holder;
    this.item = item;
  }
}
