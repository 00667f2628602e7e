package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import es.dmoral.toasty.Toasty;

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
        // message is a string resource id, not the text itself.
        field.setError(activity.getResources().getString(message));
    }

    /** The text followed by the number, e.g. "0" and 5 give "05". */
    public static String concat(String text, int number) {
        return text + number;
    }

    /** A numbered name, e.g. "multiple_image_" and 2 give "multiple_image_2". */
    public static String indexedName(String name, int index) {
        return name + index;
    }

    /** Shows the string as an error toast. */
    public static void showMessage(Activity activity, int message, Context context, int duration, boolean withIcon) {
        // The activity resolves the resource id, and the context shows the toast. Both must be
        // live.
        Toasty.error(context, activity.getResources().getString(message), duration, withIcon).show();
    }
}
