/*
 * Date picker callback for the RFQ form. It writes the chosen date into the start-date field as
 * dd-MM-yyyy and stores the raw day, the zero-based month and the year on the activity. It then
 * blanks the end-date field, so any change of start date means the end date must be picked again.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CreateRfqActivity activity;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based; the shown date uses 1-12
        int displayMonth = month + 1;

        String mm;
        // Values below 10 get a leading zero: picker month 2 with day 5 becomes "05-03-" followed
        // by the year.
        if (displayMonth > 9) {
            mm = String.valueOf(displayMonth);
        } else {
            mm = "0" + displayMonth;
        }
        String dd;
        if (dayOfMonth > 9) {
            dd = String.valueOf(dayOfMonth);
        } else {
            dd = "0" + dayOfMonth;
        }
        String date = dd + "-" + mm + "-" + year;
        activity.startDateEditText.setText(date);
        activity.dayOfMonth = dayOfMonth;
        activity.month = month;
        activity.year = year;
        activity.endDateEditText.setText("");
    }

    public CreateRfqDateSetListener(CreateRfqActivity activity) {
        this.activity = activity;
    }
}
