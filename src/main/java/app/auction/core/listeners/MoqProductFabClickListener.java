/*
 * Share button for an MOQ product screen. On a click it reads productName and shareText from the
 * activity it was built with, puts them in a plain-text ACTION_SEND intent as subject and body,
 * and shows the chooser.
 */
package app.auction.core.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

/**
 * Shares the product's link (the screen keeps it from "share_project") through the system chooser.
 */
public final class MoqProductFabClickListener implements View.OnClickListener {

    public final MoqProductActivity activity;

    public MoqProductFabClickListener(MoqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.productName)
                .putExtra(Intent.EXTRA_TEXT, activity.shareText);
        // createChooser shows the picker on every click instead of reusing a default share app,
        // and the product name is the picker's title.
        activity.startActivity(Intent.createChooser(share, activity.productName));
    }
}
