/*
 * First step of the two-step delete for an RfqHistoryFragment row: a tap opens the delete_text
 * dialog, and its yes button runs DeleteProductConfirmListener with the same holder and item,
 * which checks the network and sends the cancel request.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

public final class DeleteTextConfirmListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final HistoryItem item;

    public DeleteTextConfirmListener(RfqHolder rfqHolder, HistoryItem historyItem) {
        this.holder = rfqHolder;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_text));
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new DeleteProductConfirmListener(holder, item));
        // Dismiss-only, so choosing no leaves the row unchanged.
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), CloseDialogListener.INSTANCE);
        builder.create().show();
    }
}
