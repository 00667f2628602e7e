/*
 * Handles the confirm button of a cancel dialog for one history item. It checks the network
 * through the fragment held by the click handler. If the network is up, it sends the cancel
 * request; if not, it shows a warning toast and sends nothing.
 */
package app.auction.ui2;

import android.widget.Toast;
import android.content.DialogInterface;

import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

import in.peldeto.miljulkar.R;
import es.dmoral.toasty.Toasty;

public final class CancelConfirmListener
implements DialogInterface.OnClickListener {
    public final ItemClickHandler callback;
    public final app.auction.model.HistoryItem item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MoqHistoryFragment fragment = this.callback.fragment;
        if (fragment.isNetworkAvailable() == 1) {
            // Passes moqRfq, bhId, productId in the order sendCancelRequest declares them.
            MoqHistoryFragment.sendCancelRequest(fragment, this.item.moqRfq, this.item.bhId, this.item.productId);
        } else {
            Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }

    public CancelConfirmListener(ItemClickHandler itemClickHandler, app.auction.model.HistoryItem historyItem) {
        this.callback = itemClickHandler;
        this.item = historyItem;
    }
}
