package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

/**
 * Opens the start date picker at the last stored date, with dates before the activity's calendar
 * blocked.
 */
public final class CreateRfqDefaultDateClickListener implements View.OnClickListener {

    public final CreateRfqActivity activity;

    public CreateRfqDefaultDateClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CreateRfqActivity _self = activity;
        // The month passed here uses the picker's 0-based numbering.
        _self.datePickerDialog = new DatePickerDialog(_self, new CreateRfqDateSetListener(_self),
                _self.year,
                _self.month,
                _self.dayOfMonth
        );
        _self.datePickerDialog.getDatePicker().setMinDate(_self.calendar.getTimeInMillis());
        _self.datePickerDialog.show();
    }
}
