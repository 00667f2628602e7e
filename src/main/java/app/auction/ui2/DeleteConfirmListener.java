/*
 * Handles the Yes button of a history entry's delete confirmation. When the fragment's
 * isNetworkAvailable returns 1, it asks MoqHistoryFragment2 to cancel the request using the
 * product's moqRfq and productId; otherwise it shows an internet warning toast and sends nothing.
 */
package app.auction.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
   public final MoqHistoryFragment2.MoqHolder holder;
   public final ProductItem2 product;

    public DeleteConfirmListener(MoqHistoryFragment2.MoqHolder holder, ProductItem2 product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoqHistoryFragment2 fragment = holder.fragment;
        if (fragment.isNetworkAvailable() == 1) {
         MoqHistoryFragment2.cancelMoqRequest(holder.fragment, product.moqRfq, product.productId);
      } else {
         Toasty.warning(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
      }

    }
}
