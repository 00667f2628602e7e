/*
 * Click handler for an RfqHistoryFragment row that asks for confirmation with the delete_text
 * message before anything happens; yes passes the holder and HistoryItem to a
 * ConfirmCancelRfqClickListener, no just closes the dialog.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

public final class DeleteTextClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final HistoryItem item;

    public DeleteTextClickListener(RfqHolder rfqHolder, HistoryItem historyItem) {
        this.holder = rfqHolder;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_text));
        // A new listener per dialog, since it carries this row's item; the no button can share a
        // stateless instance.
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new ConfirmCancelRfqClickListener(holder, item));
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissListener.INSTANCE);
        builder.create().show();
    }
}
