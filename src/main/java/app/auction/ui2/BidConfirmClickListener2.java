/*
 * Positive-button handler of the delete-product dialog for a MoqHistoryFragment2 row: if the
 * fragment reports a network (value 1), it asks the fragment to cancel the row's request by
 * moq/rfq flag and product id; otherwise it shows the no-connection warning.
 */
package app.auction.ui2;

import android.widget.Toast;
import android.content.DialogInterface;


import app.auction.model.ProductItem2;

import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;
import app.auction.ui2.MoqHistoryFragment2.MoqHolder;

public final class BidConfirmClickListener2 implements DialogInterface.OnClickListener {
  public final MoqHolder holder;
  
  public final ProductItem2 item;
  @Override public final void onClick(DialogInterface dialog, int which) {
    MoqHistoryFragment2 fragment = holder.fragment;
    if (fragment.isNetworkAvailable()==1) {
      MoqHistoryFragment2.cancelMoqRequest(holder.fragment,item.moqRfq, item.productId);
    } else {
      Toasty.warning(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
    }
  }

  public BidConfirmClickListener2(MoqHolder holder,
      ProductItem2 item) {
    this.holder = holder;
    this.item = item;
  }
}
