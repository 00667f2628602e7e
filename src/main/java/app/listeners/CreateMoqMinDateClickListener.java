/*
 * Opens a date picker on the MOQ screen, preset to the activity's stored year, month and day, and
 * passes the picked date to CreateMoqDateSetListener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqMinDateClickListener implements View.OnClickListener {
    public final CreateMoqActivity activity;
    
    public CreateMoqMinDateClickListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.datePickerDialog = new DatePickerDialog(activity, new CreateMoqDateSetListener(activity), activity.year, activity.month, activity.dayOfMonth);
        // Days before the moment held in activity.calendar cannot be picked. activity.month must
        // be zero-based, as DatePickerDialog expects.
        activity.datePickerDialog.getDatePicker().setMinDate(activity.calendar.getTimeInMillis());
        activity.datePickerDialog.show();
    }
}
