/*
 * Receives Picasso's result for the address proof image view. Success marks the proof as picked,
 * and failure shows the blank placeholder drawable.
 */
package app.listeners;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.R;

/**
 * Image load callback for the address proof image.
 * */
public class SellerBuyerImageListener  implements Callback {
    
    public final SellerBuyerActivity activity;
    
    public SellerBuyerImageListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError() {
        // addressProofPicked is not touched on error. The placeholder load has a null callback, so
        // no further callback follows it.
        Picasso.with(activity).load(R.drawable.blankimg).into(activity.addressProofImage, null);
    }
    
    @Override
    public void onSuccess() {
        /**
         * set Pick address proof
         * */
        activity.addressProofPicked = 1;
    }
}
