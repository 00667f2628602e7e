// Stand-in for the OtpTextView library (not served): a row of boxes over one hidden number field,
// built on the library's pieces that stand in the app (StateIndicatorLayout, ReadOnlyEditText).
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.widget.ReadOnlyEditText;
import app.widget.StateIndicatorLayout;
import app.widget.StyleableAttributes;

/**
 * Builds one box per digit from styled attributes (defaults: 4 digits, 48dp boxes, 4dp margins)
 * under a length-limited ReadOnlyEditText; each edit refills the boxes and gives the box after the
 * last digit state 1, so with "12" of 4 the third box is marked.
 */
public class OtpTextView extends FrameLayout {

    private final List<StateIndicatorLayout> boxes = new ArrayList<>();
    private final ReadOnlyEditText input;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.styleableAttributes);
        int length = typedArray.getInt(20, 4);
        int width = (int) typedArray.getDimension(29, 48 * getResources().getDisplayMetrics().density);
        int height = (int) typedArray.getDimension(17, 48 * getResources().getDisplayMetrics().density);
        int margin = (int) typedArray.getDimension(12, 4 * getResources().getDisplayMetrics().density);
        typedArray.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < length; i++) {
            StateIndicatorLayout box = new StateIndicatorLayout(context, attrs);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, margin, margin, margin);
            row.addView(box, params);
            boxes.add(box);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new ReadOnlyEditText(context);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showDigits("");
    }

    private void showDigits(String otp) {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < otp.length() ? String.valueOf(otp.charAt(i)) : "");
            boxes.get(i).setViewState(i == otp.length() ? 1 : 0);
        }
    }

    public String getOTP() {
        return input.getText() == null ? "" : input.getText().toString();
    }
}
