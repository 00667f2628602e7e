/*
 * On a click, asks the user to confirm deleting a history entry. It builds an alert with the
 * delete_product message, a Yes button backed by a BidConfirmClickListener for the same holder and
 * item, and a No button backed by the shared DismissClickListener2 instance, then shows it.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.auction.model.ProductItem2;

import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment2.RfqHolder;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final RfqHolder holder;
    public final ProductItem2 item;

    @Override
    public final void onClick(View v) {
        //Creating a dialog for selection is user is sure to delete request
        AlertDialog.Builder builder = new AlertDialog.Builder
                (holder.fragment.getContext());
        builder.setMessage(holder.fragment.getResources().getString(R.string.delete_product));

        //Attaching Listener with Yes button
        builder.setPositiveButton(holder.fragment.getResources().getString(R.string.yes), new BidConfirmClickListener(this.holder, item));

        //Attaching Listener with No button
        builder.setNegativeButton(holder.fragment.getResources().getString(R.string.no), DismissClickListener2.instance);

            // create uses the message and buttons set above, so they must be set before this call.
            final AlertDialog alert = builder.create();
            alert.show();
    }

    public DeleteDialogClickListener(RfqHolder holder, ProductItem2 item){
        this.holder = holder;
        this.item = item;
    }
}
