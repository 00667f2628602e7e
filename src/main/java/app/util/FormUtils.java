package app.util;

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
}
