/*
 * Formats a DatePickerDialog selection as text for the RFQ form.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.FormUtils;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

/** Writes the picked date into the end date field as dd-MM-yyyy. */
public final class RfqDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CreateRfqActivity activity;
    
    public RfqDateSetListener(CreateRfqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, so one is added. A month or day below 10 gets "0" in
        // front through FormUtils.concat, so month index 2 and day 5 of year Y give "05-03-Y".
        int monthNumber = month + 1;
        String monthText = (monthNumber > 9) ? String.valueOf(monthNumber) : FormUtils.concat("0", monthNumber);
        String dayText = (dayOfMonth > 9) ? String.valueOf(dayOfMonth) : FormUtils.concat("0", dayOfMonth);
        activity.endDateEditText.setText(dayText + "-" + monthText + "-" + year);
    }
}
