/*
 * Opens a date picker at the activity's year, month and dayOfMonth, with the activity's calendar
 * time as the earliest day allowed; the chosen date goes to CreateRfqDateSetListener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqDefaultDateClickListener implements View.OnClickListener {

    public final CreateRfqActivity activity;

    public CreateRfqDefaultDateClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.datePickerDialog = new DatePickerDialog(activity, new CreateRfqDateSetListener(activity),
                activity.year,
                activity.month,
                activity.dayOfMonth
        );
        // Days before the instant held in that calendar cannot be picked.
        activity.datePickerDialog.getDatePicker().setMinDate(activity.calendar.getTimeInMillis());
        activity.datePickerDialog.show();
    }
}
