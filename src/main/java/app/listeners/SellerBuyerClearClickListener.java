/*
 * Resets the location choice: it empties the autocomplete text and the city field and sets placeId
 * to an empty string, so no earlier place stays selected.
 */
package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public final class SellerBuyerClearClickListener implements View.OnClickListener {

    public final SellerBuyerActivity activity;

    public SellerBuyerClearClickListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autocompleteFragment.setText("");
        activity.cityNameField.setText("");
        activity.placeId = "";
    }
}
