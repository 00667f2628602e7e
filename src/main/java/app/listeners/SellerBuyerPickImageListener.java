/*
 * Opens the system chooser, titled "Choose Picture", to pick any image type through
 * ACTION_GET_CONTENT.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public final class SellerBuyerPickImageListener implements View.OnClickListener {

    public final SellerBuyerActivity activity;

    public SellerBuyerPickImageListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result arrives in SellerBuyerActivity's onActivityResult with request code 3. The
        // activity must check for this same code to find the picked image.
        activity.startActivityForResult(Intent.createChooser(intent, "Choose Picture"), 3);
    }
}
