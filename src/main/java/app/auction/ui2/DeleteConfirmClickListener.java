/*
 * Click handler for a history row's cancel view that asks for confirmation in an alert dialog
 * before anything is sent.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.R;
import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final ItemClickHandler clickHandler;
    public final HistoryItem item;

    public DeleteConfirmClickListener(ItemClickHandler clickHandler, HistoryItem item) {
        this.clickHandler = clickHandler;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A new dialog is built on every click from the fragment's context, so the fragment must
        // still be attached when the view is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(clickHandler.fragment.getContext());
        builder.setMessage(clickHandler.fragment.getResources().getString(R.string.delete_text));
        // Only the positive button carries the item onward; the negative button uses a shared
        // listener.
        builder.setPositiveButton(clickHandler.fragment.getResources().getString(R.string.yes), new CancelConfirmListener(clickHandler, item));
        builder.setNegativeButton(clickHandler.fragment.getResources().getString(R.string.no), DismissDialogListener.INSTANCE);
        builder.create().show();
    }
}
