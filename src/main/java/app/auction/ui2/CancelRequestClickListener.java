/*
 * Positive-button handler for a history row's cancel dialog. It sends the cancel request for the
 * row's item when the fragment's network check reports 1, and otherwise only shows a connection
 * warning.
 */
package app.auction.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.auction.model.HistoryItem;
import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;
import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

public final class CancelRequestClickListener implements DialogInterface.OnClickListener {
    public final ItemClickHandler clickHandler;
    public final HistoryItem item;

    public CancelRequestClickListener(ItemClickHandler clickHandler, HistoryItem item) {
        this.clickHandler = clickHandler;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (clickHandler.fragment.isNetworkAvailable() == 1) {
            // sendCancelRequest takes moqRfq before bhId, so keep this argument order when
            // changing either side.
            MoqHistoryFragment.sendCancelRequest(clickHandler.fragment, item.moqRfq, item.bhId, item.productId);
        } else {
            Toasty.warning(clickHandler.fragment.getContext(), clickHandler.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }
}
