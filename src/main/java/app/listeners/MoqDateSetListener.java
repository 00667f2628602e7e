/*
 * Writes the date picked in a date picker into CreateMoqActivity's end-date field in dd-MM-yyyy
 * form.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class MoqDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CreateMoqActivity activity;

    public MoqDateSetListener(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dateOfMonth) {
        // month is zero-based; format as dd-MM-yyyy
        int monthNumber = month + 1;
        // Values below 10 get a leading zero. For example, month 2 and day 5 give "03" and "05",
        // while month 10 and day 12 give "11" and "12".
        String monthText = monthNumber > 9 ? String.valueOf(monthNumber) : "0" + monthNumber;
        String dayText = dateOfMonth > 9 ? String.valueOf(dateOfMonth) : "0" + dateOfMonth;
        // The year is written exactly as the picker gives it, with no padding.
        activity.endDateEditText.setText(dayText + "-" + monthText + "-" + year);
    }
}
