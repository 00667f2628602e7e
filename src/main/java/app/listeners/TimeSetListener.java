package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

/*
 * Handles the event, which is fired when time is selected by user from time picker dialog
 */

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final CreateRfqActivity activity;

  public TimeSetListener(CreateRfqActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker view, int startHour, int startMinute) {
    // Neither part is zero-padded, so 9:05 becomes "9:5".
    String selectedTime = startHour + ":" + startMinute;
    activity.startTimeEditText.setText(selectedTime);
  }
}
