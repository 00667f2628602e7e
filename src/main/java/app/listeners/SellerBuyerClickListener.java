/*
 * Checks the seller/buyer profile form when its button is tapped, and submits it when every check
 * passes. It copies each field into the activity and hides the keyboard. It then runs every check,
 * with no early exit, so each invalid field is marked at once. Each failure sets
 * activity.errorFlag to 1. Only a form that passes and a device that is online send the multipart
 * update; the reply goes to SellerBuyerResponseListener and errors go to SellerBuyerErrorListener.
 */
package app.listeners;

import app.util.FormUtils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.R;

import java.util.regex.Pattern;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

public final class SellerBuyerClickListener implements View.OnClickListener {
    public final SellerBuyerActivity activity;

    public SellerBuyerClickListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reset on each tap, so a form corrected after a failed try can pass.
        activity.errorFlag = 0;
        activity.aadharCardNo = activity.aadharCardNoField.getText().toString();
        // PAN and GST are trimmed and upper-cased first, so lower-case input still matches the
        // patterns below. The Aadhaar number is taken as typed.
        activity.pancardNo = activity.pancardNoField.getText().toString().trim().toUpperCase();
        activity.gstNo = activity.gstNoField.getText().toString().trim().toUpperCase();
        activity.contactAddress = activity.contactAddressField.getText().toString();
        activity.pincode = activity.pincodeField.getText().toString();
        activity.cityName = activity.cityNameField.getText().toString();
        activity.aboutMe = activity.aboutMeField.getText().toString();
        activity.houseNo = activity.houseNoField.getText().toString();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.nestedScrollView.getWindowToken(), 0);
        // The length must be exactly 12 characters. The digits are not checked here.
        if (activity.aadharCardNo.length() != 12) {
            FormUtils.showFieldError(activity, R.string.invaild_aadhar_card, activity.aadharCardNoField);
            activity.errorFlag = 1;
        }
        // PAN, GST and the GST image are required only when sellerBuyerType is "1".
        if (activity.sellerBuyerType.equalsIgnoreCase("1")) {
            String pancardNo = activity.pancardNo;
            // Five upper-case letters, four digits, then one letter; "ABCDE1234F" matches.
            if (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pancardNo).matches()) {
                FormUtils.showFieldError(activity, R.string.invaild_pancard, activity.pancardNoField);
                activity.errorFlag = 1;
            }
        }
        if (activity.sellerBuyerType.equalsIgnoreCase("1")) {
            String gstNo = activity.gstNo;
            // Two digits, a PAN-shaped block, a digit 1-9 or letter, the literal Z, then a digit
            // or letter; "22ABCDE1234F1Z5" matches.
            if (!Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$").matcher(gstNo).matches()) {
                FormUtils.showFieldError(activity, R.string.invaild_gst, activity.gstNoField);
                activity.errorFlag = 1;
            }
        }
        if (activity.contactAddress.length() < 3) {
            FormUtils.showFieldError(activity, R.string.invaild_contact_address, activity.contactAddressField);
            activity.errorFlag = 1;
        }
        // Minimum lengths: the contact address needs 3 characters, and house number, city and
        // about-me need 5 each.
        if (activity.houseNo.length() < 5) {
            FormUtils.showFieldError(activity, R.string.invaild_house_no, activity.houseNoField);
            activity.errorFlag = 1;
        }
        if (activity.cityName.length() < 5) {
            FormUtils.showFieldError(activity, R.string.invaild_city_name, activity.cityNameField);
            activity.errorFlag = 1;
        }
        if (activity.aboutMe.length() < 5) {
            FormUtils.showFieldError(activity, R.string.invaild_about_me, activity.aboutMeField);
            activity.errorFlag = 1;
        }
        // The address image must be picked, and the GST image too for a seller; each missing image
        // shows its own snackbar.
        if (activity.addressProofPicked == 0) {
            activity.errorFlag = 1;
            Snackbar.make(activity.nestedScrollView, activity.getResources().getText(R.string.select_address_image), Snackbar.LENGTH_LONG).show();
        }
        if (activity.sellerBuyerType.equalsIgnoreCase("1") && activity.gstPicked == 0) {
            activity.errorFlag = 1;
            Snackbar.make(activity.nestedScrollView, activity.getResources().getText(R.string.select_gst_image), Snackbar.LENGTH_LONG).show();
        }
        if (activity.errorFlag == 0) {
            // The request is sent only when isOnline returns 1.
            if (activity.isOnline() == 1) {
                // FALSE makes the loader not cancelable, so the user cannot close it while the
                // request runs.
                activity.loader.show(Boolean.FALSE);
                // A new request queue is made for every submission.
                Volley.newRequestQueue(activity).add(new SellerBuyerMultipartRequest(activity, Request.Method.POST, activity.updateUrl, new SellerBuyerResponseListener(activity), new SellerBuyerErrorListener(activity)));
                return;
            }
            Snackbar.make(activity.nestedScrollView, activity.getResources().getText(R.string.internet_check_msg), Snackbar.LENGTH_LONG).show();
            return;
        }
        // This generic toast appears alongside the per-field errors whenever any check failed.
        Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
    }
}
