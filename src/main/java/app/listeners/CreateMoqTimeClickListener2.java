/*
 * Opens a 12-hour time picker on click. The picker starts at the activity's selectedHour and
 * selectedMinute, and the chosen time is passed to a CreateMoqTimeSetListener2.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqTimeClickListener2 implements View.OnClickListener {

    public final CreateMoqActivity activity;

    public CreateMoqTimeClickListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is assigned to activity.timePickerDialog before show() is called, so the activity
     * keeps a reference to the picker that is open.
     */
    @Override
    public final void onClick(View v) {
        (activity.timePickerDialog = new TimePickerDialog(activity, new CreateMoqTimeSetListener2(activity),
                activity.selectedHour, activity.selectedMinute, false)).show();
    }
}
