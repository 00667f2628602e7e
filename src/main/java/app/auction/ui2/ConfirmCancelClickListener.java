/*
 * Dialog button handler that cancels one RFQ history entry. When the fragment reports a
 * connection, it hands the entry's moq_rfq and product id to the fragment's static cancel routine;
 * otherwise it only shows the no-internet warning.
 */
package app.auction.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.auction.model.ProductItem2;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

public final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
    public final RfqHolder holder;
    public final ProductItem2 item;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //Fetching the values from the arguments and calling the handler function to cancellation
        RfqHistoryFragment2 rfq = this.holder.fragment;

        // The which argument is never read, so the same action runs for whatever button this is
        // attached to.
        if (rfq.isNetworkAvailable() == 1) {
            RfqHistoryFragment2.cancelRfqRequest(holder.fragment, item.moqRfq, item.productId);
        } else{
            Toasty.warning(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }

    public ConfirmCancelClickListener(RfqHolder holder, ProductItem2 item){
        this.holder = holder;
        this.item = item;
    }
}
