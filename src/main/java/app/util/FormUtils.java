package app.util;

import android.app.Activity;
import android.widget.EditText;

/**
 * Small helpers for reading form fields.
 */
public final class FormUtils {

    private FormUtils() {
    }

    /** The field's text as entered. */
    public static String getText(EditText field) {
        return field.getText().toString();
    }

    /** The field's text as entered (the name other forms use). */
    public static String textOf(EditText field) {
        return getText(field);
    }

    /** Shows the string as the field's error. */
    public static void showFieldError(Activity activity, int message, EditText field) {
        field.setError(activity.getResources().getString(message));
    }
}
