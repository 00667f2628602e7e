/*
 * Yes-button callback of the delete_text dialog that DeleteTextConfirmListener shows: when the
 * fragment's isOnline() returns 1 it calls RfqHistoryFragment.sendCancelRequest, otherwise it
 * shows the internet_check_msg warning and sends nothing.
 */
package app.auction.ui2;

import android.widget.Toast;
import android.content.DialogInterface;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

public final class DeleteProductConfirmListener implements DialogInterface.OnClickListener {
    public final RfqHolder holder;
    public final HistoryItem item;

    public DeleteProductConfirmListener(RfqHolder rfqHolder, HistoryItem historyItem) {
        this.holder = rfqHolder;
        this.item = historyItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any value other than 1 from isOnline(), not just 0, counts as offline.
        if (holder.fragment.isOnline() == 1) {
            // Sends moq_rfq, the booking id and the product id, all taken from the history item.
            RfqHistoryFragment.sendCancelRequest(holder.fragment, item.moqRfq, item.bhId, item.productId);
        } else {
            Toasty.warning(holder.fragment.getContext(), holder.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }
}
