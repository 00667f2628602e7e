/*
 * Opens a time picker on the RFQ screen, preset to the activity's hour and minute, and sends the
 * choice to TimeSetListener.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqTimeClickListener2 implements View.OnClickListener {
    public final CreateRfqActivity activity;

    public CreateRfqTimeClickListener2(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passing false asks the dialog for a 12-hour clock display.
        activity.timePickerDialog = new TimePickerDialog(activity, new TimeSetListener(activity), activity.hour, activity.minute, false);
        activity.timePickerDialog.show();
    }
}
