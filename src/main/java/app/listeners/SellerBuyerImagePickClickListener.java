/*
 * On click, opens a chooser for any app that can return an image and starts it with request code
 * 2, which the activity's result handling must match to receive the picked image.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public final class SellerBuyerImagePickClickListener implements View.OnClickListener {
    public final SellerBuyerActivity activity;

    public SellerBuyerImagePickClickListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Choose Picture"), 2);
    }
}
