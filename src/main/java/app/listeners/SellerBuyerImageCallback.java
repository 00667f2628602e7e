/*
 * Picasso reports the result of loading into the GST image view here. Success marks the GST image
 * as picked, and failure swaps in the blank placeholder.
 */
package app.listeners;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.R;

/**
 * Image load callback for the GST image.
 * */
public class SellerBuyerImageCallback implements Callback {
    public final SellerBuyerActivity activity;
    
    public SellerBuyerImageCallback(SellerBuyerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError() {
        // On error, gstPicked is left unchanged. The placeholder load passes a null callback, so
        // it cannot call back into this class.
        Picasso.with(activity).load(R.drawable.blankimg).into(activity.gstImage, null);
    }
    
    @Override
    public void onSuccess() {
        /**
         * set Pick gst
         * */
        activity.gstPicked = 1;
    }
}
