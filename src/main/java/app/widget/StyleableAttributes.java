/*
 * Constant table of attribute IDs for the indicator layout's styled attributes. Inserting,
 * removing or reordering an entry shifts every later position, and the index literals in
 * StateIndicatorLayout's constructor would then read the wrong attributes. For example,
 * android.R.attr.textColor sits at 0, R.attr.otp_text_size at 27 and R.attr.text_typeface at 28.
 */
package app.widget;

import in.peldeto.miljulkar.R;

public final class StyleableAttributes {

    // Attribute set read by StateIndicatorLayout; the position of each entry is the index used there.
    public static final int[] styleableAttributes = new int[]{
            android.R.attr.textColor, R.attr.bar_active_color, R.attr.bar_enabled, R.attr.bar_error_color,
            R.attr.bar_height, R.attr.bar_inactive_color, R.attr.bar_margin, R.attr.bar_margin_bottom,
            R.attr.bar_margin_left, R.attr.bar_margin_right, R.attr.bar_margin_top, R.attr.bar_success_color,
            R.attr.box_margin, R.attr.box_margin_bottom, R.attr.box_margin_left, R.attr.box_margin_right,
            R.attr.box_margin_top, R.attr.box_height, R.attr.hide_otp, R.attr.hide_otp_drawable,
            R.attr.otp_length, R.attr.otp, R.attr.otp_box_background, R.attr.otp_box_background_active,
            R.attr.otp_box_background_error, R.attr.otp_box_background_inactive,
            R.attr.otp_box_background_success, R.attr.otp_text_size, R.attr.text_typeface, R.attr.box_width
    };

}
