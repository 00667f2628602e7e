/*
 * On click, builds and shows a 12-hour time picker that starts at the activity's stored hour and
 * minute, keeps a reference to it in timePickerDialog, and sends the chosen time to a
 * CreateRfqTimeSetListener.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqTimeClickListener implements View.OnClickListener {
    public final CreateRfqActivity activity;

    public CreateRfqTimeClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.timePickerDialog = new TimePickerDialog(activity, new CreateRfqTimeSetListener(this.activity), activity.hourOfDay, this.activity.minuteOfHour, false);
        this.activity.timePickerDialog.show();
    }
}
