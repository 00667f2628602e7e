/*
 * On the RFQ screen, blanks the place text and the city field together with the stored placeId.
 */
package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

/** Clears the selected place and city. */
public final class CreateRfqClearClickListener implements View.OnClickListener {
    public final CreateRfqActivity activity;
    
    public CreateRfqClearClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.placesFragment.setText("");
        activity.cityEditText.setText("");
        // The id is cleared along with the visible text, so it no longer refers to a place that is
        // not shown.
        activity.placeId = "";
        
    }
}
