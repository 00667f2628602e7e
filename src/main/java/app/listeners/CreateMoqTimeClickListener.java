/*
 * Shows a new 12-hour time picker on each click, starting at the activity's hourOfDay and minute,
 * and sends the chosen time to CreateMoqTimeSetListener.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqTimeClickListener implements View.OnClickListener {

    public final CreateMoqActivity activity;

    public CreateMoqTimeClickListener(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The picked time never updates hourOfDay or minute, so every opening starts from the same
        // values.
        activity.timePickerDialog = new TimePickerDialog(activity, new CreateMoqTimeSetListener(activity), activity.hourOfDay, activity.minute, false);
        activity.timePickerDialog.show();
    }
}
