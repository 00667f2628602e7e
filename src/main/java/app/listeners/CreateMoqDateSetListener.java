/*
 * Handles the date chosen on the create screen. It writes the date as dd-MM-yyyy into the start
 * field, keeps the raw day, month and year on the activity, and empties the end date field.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CreateMoqActivity activity;

    public CreateMoqDateSetListener(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String updatedDay = "";
        String updatedMonth = "";
        // DatePicker months count from zero, so one is added first; month index 2 shows as "03",
        // and day 7 as "07", each padded to two digits.
        if ((month + 1) > 9) {
            updatedMonth = String.valueOf((month + 1));
        } else {
            updatedMonth = "0" + (month + 1);
        }
        if (day > 9) {
            updatedDay = String.valueOf(day);
        } else {
            updatedDay = "0" + day;
        }
        activity.startDateEditText.setText(updatedDay + "-" + updatedMonth + "-" + year);
        activity.dayOfMonth = day;
        activity.month = month;
        activity.year = year;
        // The end date is blanked so that it has to be picked again after the start changes.
        activity.endDateEditText.setText("");
    }
}
