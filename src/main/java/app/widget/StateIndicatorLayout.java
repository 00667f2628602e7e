/*
 * A frame layout that shows one centered text view and, optionally, a bar along its bottom, and
 * signals a state by swapping background drawables and bar colors. Styling comes from XML
 * attributes read by position in StyleableAttributes.styleableAttributes, so the numeric indices
 * in the constructor must match that array's order. setText either shows the text or, with
 * clearOnEmpty, hides it and marks filled versus empty through the text view's background;
 * setViewState picks one of four state styles.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import in.peldeto.miljulkar.R;

public class StateIndicatorLayout extends FrameLayout {

    public Context context;

    public TextView textView;

    public View divider;

    /**
     * Bar colors that setViewState uses for states 1, 0, -1 and 2; they apply only when the
     * divider exists.
     */
    public int state1Color;
    public int state0Color;
    public int stateNeg1Color;
    public int state2Color;

    /**
     * Background resources for each state; each one defaults to the layout's base background when
     * its attribute is absent.
     */
    public int state1Res;
    public int state0Res;
    public int state2Res;
    public int stateNeg1Res;

    /**
     * When true, setText never shows characters and only switches the text view between
     * pinBackgroundRes and emptyBackgroundRes.
     */
    public boolean clearOnEmpty = false;
    public int pinBackgroundRes;
    public int emptyBackgroundRes;

    public StateIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, StyleableAttributes.styleableAttributes);

        //defaults
        int defaultDividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        // 24 dp converted to pixels for the current density, for example 72 px at density 3.0;
        // setTextSize later uses pixel units, so the size is not scaled a second time.
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        int defaultTextColor = ResourcesCompat.getColor(context.getResources(), R.color.black,null);

        //Attributes
        int textColor = typedArray.getColor(0, defaultTextColor);
        float dividerHeight = typedArray.getDimension(4, defaultDividerHeight);
        float dividerPadding = typedArray.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics()));
        // These fallbacks are 2 raw pixels, not dp, unlike the default divider height.
        float marginBottom = typedArray.getDimension(7, 2);     //divider margin in px only
        float marginLeft = typedArray.getDimension(8, 2);
        float marginRight = typedArray.getDimension(9, 2);
        float marginTop = typedArray.getDimension(10, 2);
        this.clearOnEmpty = typedArray.getBoolean(18, false);
        this.pinBackgroundRes = typedArray.getResourceId(19, R.drawable.bg_pin);
        this.emptyBackgroundRes = ResourcesCompat.getColor(context.getResources(), R.color.transparent,null);
        boolean shouldShowDivider = typedArray.getBoolean(2, false);
        Float textSize = typedArray.getDimension(27, defaultTextSize);
        String font = typedArray.getString(28);
        int transparent = ResourcesCompat.getColor(context.getResources(), R.color.transparent,null);
        // Each state resource falls back to this base background, so a state whose attribute is
        // unset leaves the look unchanged when the layout switches to it.
        int backgroundRes = typedArray.getResourceId(22, transparent);
        this.state1Res = typedArray.getResourceId(23, backgroundRes);
        this.state0Res = typedArray.getResourceId(25, backgroundRes);
        this.state2Res = typedArray.getResourceId(26, backgroundRes);
        this.stateNeg1Res = typedArray.getResourceId(24, backgroundRes);
        this.state1Color = typedArray.getColor(1, ResourcesCompat.getColor(context.getResources(),R.color.black,null));
        this.state0Color = typedArray.getColor(5, ResourcesCompat.getColor(context.getResources(),R.color.grey,null));
        this.stateNeg1Color = typedArray.getColor(3, ResourcesCompat.getColor(context.getResources(),R.color.red,null));
        this.state2Color = typedArray.getColor(11, ResourcesCompat.getColor(context.getResources(),R.color.black,null));

        setBackgroundResource(backgroundRes);

        //set layout for textview
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);

        //Set font properties
        if (font != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
                textView.setTypeface(typeface);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        addView(textView, layoutParams);

        if (shouldShowDivider) {
            // The bar spans the full width, is dividerHeight tall after truncation to whole
            // pixels, and sits at the bottom over the text.
            FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) dividerHeight);
            dividerLayoutParams.gravity = Gravity.BOTTOM;

            //Calculation of margin
            if (dividerPadding != 0) {
                marginTop = dividerPadding;
                marginLeft = dividerPadding;
                marginRight = dividerPadding;
                marginBottom = dividerPadding;
            }

            dividerLayoutParams.leftMargin = (int) marginLeft;
            dividerLayoutParams.rightMargin = (int) marginRight;
            dividerLayoutParams.bottomMargin = (int) marginBottom;
            dividerLayoutParams.topMargin = (int) marginTop;

            divider = new View(context);


            addView(divider, dividerLayoutParams);
        }

        typedArray.recycle();
    }

    public void setText(String number) {

        if (!clearOnEmpty) {
            if (textView != null)
                textView.setText(number);
        } else {
            // With clearOnEmpty the text view is always emptied; an empty number selects the empty
            // background, and any other value selects the pin background.
            textView.setText("");
            if (number.equals("")) {
                textView.setBackgroundResource(emptyBackgroundRes);
            } else
                textView.setBackgroundResource(pinBackgroundRes);
        }
    }

    /**
     * States other than -1, 0, 1 and 2 are ignored; each known state sets the bar color when a bar
     * exists, and sets the layout's background resource.
     */
    public void setViewState(int state) {
        switch (state) {
            case -1:
                if (divider != null)
                    divider.setBackgroundColor(stateNeg1Color);
                setBackgroundResource(stateNeg1Res);
                break;
            case 0:
                if (divider != null)
                    divider.setBackgroundColor(state0Color);
                setBackgroundResource(state0Res);
                break;
            case 1:
                if (divider != null)
                    divider.setBackgroundColor(state1Color);
                setBackgroundResource(state1Res);
                break;
            case 2:
                if (divider != null)
                    divider.setBackgroundColor(state2Color);
                setBackgroundResource(state2Res);
                break;
        }

    }
}
