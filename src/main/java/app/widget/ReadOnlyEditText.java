/*
 * Numeric edit text whose text is drawn transparent, with cursor and background hidden, and whose
 * caret cannot leave the end of the text.
 */
package app.widget;

import android.content.Context;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;

import in.peldeto.miljulkar.R;

public class ReadOnlyEditText extends AppCompatEditText {
    public ReadOnlyEditText(Context context) {
        super(context,null);
        setCursorVisible(false);
        setTextColor(context.getResources().getColor(R.color.transparent));
        setBackgroundDrawable(null);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSelectAllOnFocus(false);
        setTextIsSelectable(false);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            // For the text "123", a tap that puts the caret at 1 is reset to 3,3; only a selection
            // at the very end reaches the superclass.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

}
