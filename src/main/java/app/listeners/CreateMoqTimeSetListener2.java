/*
 * Writes the time picked in the dialog into the start time field as hour:minute with no zero
 * padding, so 9 h 5 min becomes "9:5".
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqTimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
    public final CreateMoqActivity activity;

    public CreateMoqTimeSetListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        activity.startTimeEditText.setText(hourOfDay + ":" + minute);
    }
}
