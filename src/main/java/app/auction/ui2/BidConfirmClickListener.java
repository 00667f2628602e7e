/*
 * Runs when the confirm button of a dialog about an RFQ history row is pressed. With a network, it
 * passes the row item's moqRfq flag and product id to RfqHistoryFragment2.cancelRfqRequest;
 * without one, it shows a short warning toast.
 */
package app.auction.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

public final class BidConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * The holder supplies the fragment used for both the network check and the warning toast.
     */
    public final RfqHistoryFragment2.RfqHolder holder;
    public final ProductItem2 item;

    public BidConfirmClickListener(RfqHistoryFragment2.RfqHolder holder, ProductItem2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RfqHistoryFragment2 fragment = holder.fragment;

        if (fragment.isNetworkAvailable() == 1) {
            // The MOQ/RFQ flag and product id identify the entry to cancel on the server.
            RfqHistoryFragment2.cancelRfqRequest(holder.fragment, item.moqRfq, item.productId);
        } else {
            Toasty.warning(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }
}
