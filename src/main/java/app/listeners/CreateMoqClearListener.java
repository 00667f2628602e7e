/*
 * Resets the place selection on CreateMoqActivity when clicked: the places field and the city
 * field are emptied, and the stored placeId becomes an empty string.
 */
package app.listeners;

import android.view.View;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqClearListener implements View.OnClickListener {

    public final CreateMoqActivity activity;

    public CreateMoqClearListener(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.placesFragment.setText("");
        activity.cityEditText.setText("");
        activity.placeId = "";
    }
}
