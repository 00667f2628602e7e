/*
 * Reacts to the role radio group. The label of the newly checked button decides the role: buyer
 * hides the PAN number, GST number and GST image views, and any other label shows them. The code
 * "0" for buyer or "1" otherwise goes into sellerBuyerType.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public final class SellerBuyerRoleChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SellerBuyerActivity activity;

    public SellerBuyerRoleChangeListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String sellerBuyerType;
        // The match uses the button's visible text, trimmed and compared without regard to case,
        // so a label such as " Buyer " counts as buyer while any other wording counts as seller.
        if (((RadioButton) activity.findViewById(checkedId)).getText().toString().trim().toLowerCase().equalsIgnoreCase("buyer")) {
            activity.pancardNoField.setVisibility(View.GONE);
            activity.pancardNoView.setVisibility(View.GONE);
            activity.gstNoField.setVisibility(View.GONE);
            activity.gstNoView.setVisibility(View.GONE);
            activity.gstImageLayout.setVisibility(View.GONE);
            sellerBuyerType = "0";
        } else {
            activity.pancardNoField.setVisibility(View.VISIBLE);
            activity.pancardNoView.setVisibility(View.VISIBLE);
            activity.gstNoField.setVisibility(View.VISIBLE);
            activity.gstNoView.setVisibility(View.VISIBLE);
            activity.gstImageLayout.setVisibility(View.VISIBLE);
            sellerBuyerType = "1";
        }
        activity.sellerBuyerType = sellerBuyerType;
    }
}
