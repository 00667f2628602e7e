/*
 * Share button for an RFQ product screen. On a click it puts the activity's productName and
 * shareText into a plain-text ACTION_SEND intent as subject and body and opens the system chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.RfqProductActivity;

/**
 * Shares the product's link (the screen keeps it from "share_project") through the system chooser.
 */
public final class FloatingIconClickListener implements View.OnClickListener {

    public final RfqProductActivity activity;

    public FloatingIconClickListener(RfqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.productName)
                .putExtra(Intent.EXTRA_TEXT, activity.shareText);
        // The chooser appears on every click instead of reusing a default share app, and it is
        // titled with the product name.
        activity.startActivity(Intent.createChooser(share, activity.productName));
    }
}
