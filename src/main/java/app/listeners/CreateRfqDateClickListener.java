/*
 * Opens the end date picker only after a start date is present. It reads the start field, parses
 * it as dd-MM-yyyy, moves one day on, and opens the picker at that day, which is also the earliest
 * day allowed. The picked date goes to RfqDateSetListener. If the start field holds fewer than two
 * characters, an error is set on it instead; text that does not parse is only logged, and no
 * dialog opens.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;
import in.peldeto.miljulkar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class CreateRfqDateClickListener implements View.OnClickListener {

    public final CreateRfqActivity activity;

    public CreateRfqDateClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String date = activity.startDateEditText.getText().toString();
        // Length is the only check made here; anything else is left to the parser below.
        if (date.length() > 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date parsedDate = sdf.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(parsedDate.getTime());
                //Add a day
                calendar.add(Calendar.DATE, 1);
                // The calendar fields are read after the day is added, and Calendar.add rolls over
                // month and year ends, so a start on the last day of a month opens the picker on
                // the first day of the next.
                activity.datePickerDialog = new DatePickerDialog(activity, new RfqDateSetListener(activity),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                // Only dates after the start date can be picked
                activity.datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                activity.datePickerDialog.show();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            activity.startDateEditText.setError(activity.getResources().getString(R.string.empty_date));
        }
    }
}
