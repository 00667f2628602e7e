package app.auction.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.auction.model.HistoryItem;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;
import app.auction.ui2.RfqHistoryFragment.RfqHolder;

/* Class to handle Cancel option  */
public final class ConfirmCancelRfqClickListener implements DialogInterface.OnClickListener {
    public final RfqHolder holderRef;
    public final HistoryItem item;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //Fetching the values from the arguments and calling the handler function to cancellation
        RfqHistoryFragment rfq = this.holderRef.fragment;
        if (rfq.isOnline() == 1){
            // Sends three values: the history id, moqRfq and product id of the item.
            RfqHistoryFragment.sendCancelRequest(holderRef.fragment, item.moqRfq, item.bhId, item.productId);
        } else{
            //Displaying a message if there is no internet connection
            Toasty.warning(holderRef.fragment.getContext(), holderRef.fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
       }
    }

    public ConfirmCancelRfqClickListener(RfqHolder holderRef, HistoryItem item){
        this.holderRef = holderRef;
        this.item = item;
    }
}
