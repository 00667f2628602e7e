/*
 * Opens a date picker whose earliest selectable day is the day after the date typed in the start
 * date field, and passes the chosen date to MoqDateSetListener. If the start date is missing, it
 * marks that field with an error instead.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import app.util.FormUtils;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class CreateMoqDateClickListener implements View.OnClickListener {
    public final CreateMoqActivity activity;
    
    public CreateMoqDateClickListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        String date = FormUtils.textOf(activity.startDateEditText);
        // Text of one character or less counts as empty, so "" and "5" both show the empty_date
        // error on the start field, and no dialog opens.
        if (date.length() > 1) {
            try {
                // The picker starts one day after the start date
                Calendar calendar = Calendar.getInstance();
                // The field must hold dd-MM-yyyy text. Any other shape throws ParseException,
                // which is only logged, so nothing opens.
                calendar.setTimeInMillis((new SimpleDateFormat("dd-MM-yyyy")).parse(date).getTime());
                // 10-03-2024 becomes 11-03-2024.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                activity.datePickerDialog = new DatePickerDialog(activity, new MoqDateSetListener(activity), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is the same shifted day, so the start date itself and every earlier
                // day cannot be picked.
                activity.datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                activity.datePickerDialog.show();
            }
            catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }
        else {
            FormUtils.showFieldError(activity, R.string.empty_date, activity.startDateEditText);
        }
    }
}
