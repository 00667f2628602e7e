/*
 * Click handler for a history row's delete control in MoqHistoryFragment: it opens a confirmation
 * dialog using the fragment's context and strings. Yes passes the same holder and item to
 * CancelRequestClickListener, and No uses the shared DismissClickListener3 instance, which only
 * closes the dialog.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.HistoryItem;

import in.peldeto.miljulkar.R;

import app.auction.ui2.MoqHistoryFragment.ItemClickHandler;

public final class DeleteHistoryClickListener implements View.OnClickListener {

    public final ItemClickHandler holder;
    public final HistoryItem item;

    public DeleteHistoryClickListener(ItemClickHandler holder, HistoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is cancelled by the click itself; the only action sits behind the positive
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_text));
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new CancelRequestClickListener(holder, item));
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissClickListener3.DISMISS);
        builder.create().show();
    }
}
