/*
 * Writes the time chosen in the picker into the create screen's end time field as hour:minute.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final CreateMoqActivity activity;

    public CreateMoqTimeSetListener(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Neither part is padded, so 9 hours and 5 minutes show as "9:5".
        activity.endTimeEditText.setText(hour + ":" + minute);
    }
}
