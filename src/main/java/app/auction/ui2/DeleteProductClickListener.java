/*
 * Row click handler for an RfqHistoryFragment2 holder that asks, with the delete_product message,
 * whether to go ahead; yes hands the same holder and ProductItem2 to a ConfirmCancelClickListener,
 * no uses the shared DismissClickListener.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.ProductItem2;
import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

public final class DeleteProductClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final ProductItem2 item;

    public DeleteProductClickListener(RfqHolder rfqHolder, ProductItem2 productItem2) {
        this.holder = rfqHolder;
        this.item = productItem2;
    }

    @Override
    public final void onClick(View view) {
        // getResources() on a fragment that is not attached throws, so this must run while the
        // holder's fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_product));
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new ConfirmCancelClickListener(holder, item));
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissClickListener.DISMISS_LISTENER);
        builder.create().show();
    }
}
