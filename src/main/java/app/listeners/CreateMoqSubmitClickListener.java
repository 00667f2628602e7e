/*
 * Validates the MOQ creation form when submit is tapped and, if everything passes and the device
 * is online, sends it as a multipart POST to saveMoqUrl. Each input is first copied into a
 * matching field on the activity, and the request built afterwards is given the activity. Every
 * check runs with no early return, so the user sees all problems at once; each failure sets
 * errorFlag to 1 and shows its own message. Replies go to CreateMoqResponseListener and failures
 * go to CreateMoqErrorListener.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.FormUtils;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.R;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

public final class CreateMoqSubmitClickListener implements View.OnClickListener {
    public final CreateMoqActivity activity;
    
    public CreateMoqSubmitClickListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // The flag is reset on every tap, so an earlier failed attempt cannot block a corrected
        // form.
        activity.errorFlag = 0;
        activity.productName = FormUtils.textOf(activity.titleEditText);
        activity.quantity = FormUtils.textOf(activity.quantityEditText);
        activity.mrp = FormUtils.textOf(activity.priceMrpEditText);
        activity.price = FormUtils.textOf(activity.dealerPricePerUnitEditText);
        activity.returnDays = FormUtils.textOf(activity.returnDaysEditText);
        // The description is read as HTML from the rich editor, so any markup counts towards its
        // length in the emptiness check below.
        activity.description = activity.richDescriptionEditor.getContent().getHtml();
        activity.warranty = FormUtils.textOf(activity.warrantyEditText);
        activity.city = FormUtils.textOf(activity.cityEditText);
        // An imageSelected value of 0 means no image was chosen; any other value passes.
        if (activity.imageSelected == 0) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.image_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        // The id fields must not be null, because equalsIgnoreCase is called on them. Only the
        // empty string counts as unselected.
        if (activity.categoryId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.category_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.subCategoryId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.subcategory_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.brandId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.brand_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.unitId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.unit_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.deliveryTypeId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.delivery_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        // The product name needs at least three characters: "ab" fails and "abc" passes. The other
        // text inputs only need to be non-empty.
        if (activity.productName.length() < 3) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_product_name, activity.titleEditText);
        }
        if (activity.quantity.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_qty, activity.quantityEditText);
        }
        if (activity.mrp.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_mrp, activity.priceMrpEditText);
        }
        if (activity.price.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_price, activity.dealerPricePerUnitEditText);
        }
        // A missing city is reported with a toast rather than an error mark on its field.
        if (activity.city.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.empty_city, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.warranty.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_warranty_name, activity.warrantyEditText);
        }
        if (activity.returnDays.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_return_days, activity.returnDaysEditText);
        }
        // Dates and times are read as plain text and only checked for presence. Their format and
        // whether the end comes after the start are not checked here.
        activity.startDate = FormUtils.textOf(activity.startDateEditText);
        activity.startTime = FormUtils.textOf(activity.startTimeEditText);
        activity.endDate = FormUtils.textOf(activity.endDateEditText);
        activity.endTime = FormUtils.textOf(activity.endTimeEditText);
        if (activity.startDate.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_date, activity.startDateEditText);
        }
        if (activity.startTime.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_time, activity.startTimeEditText);
        }
        if (activity.endDate.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_date, activity.endDateEditText);
        }
        if (activity.endTime.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_time, activity.endTimeEditText);
        }
        if (activity.paymentTypeId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.payment_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.description.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.empty_description, activity, Toast.LENGTH_SHORT, true);
        }
        // A brand id of "0" means the brand is typed in by hand
        if (activity.brandId.equalsIgnoreCase("0")) {
            // The typed brand name is read and required only when brandId is "0". Since "0" is not
            // empty, that id has already passed the brand selection check above.
            activity.otherBrandName = FormUtils.textOf(activity.brandNameEditText);
            if (activity.otherBrandName.length() < 1) {
                activity.errorFlag = 1;
                FormUtils.showFieldError(activity, R.string.empty_brand, activity.brandNameEditText);
            }
        }
        // A sub category id of "0" means the sub category is typed in by hand
        if (activity.subCategoryId.equalsIgnoreCase("0")) {
            // Likewise, a subcategory id of "0" passes the selection check but then requires the
            // typed name.
            activity.otherSubCategoryName = FormUtils.textOf(activity.subCategoryNameEditText);
            if (activity.otherSubCategoryName.length() < 1) {
                activity.errorFlag = 1;
                FormUtils.showFieldError(activity, R.string.empty_sub_category_name, activity.subCategoryNameEditText);
            }
        }
        Log.d("chekc_loop_value", String.valueOf(activity.selectedBitmaps.size()));
        if (activity.errorFlag == 0) {
            if (activity.isInternetAvailable() == 1) {
                // The number of selected bitmaps is handed to the request constructor, together
                // with the save URL and both listeners.
                int size = activity.selectedBitmaps.size();
                activity.progressHelper.show(Boolean.FALSE);
                MultipartImageRequest multipartImageRequest = new MultipartImageRequest(activity, Request.Method.POST, activity.saveMoqUrl, new CreateMoqResponseListener(activity), new CreateMoqErrorListener(activity), size);
                // Volley.newRequestQueue creates and starts a new queue for this single request on
                // each successful submit.
                Volley.newRequestQueue(activity).add(multipartImageRequest);
            }
            else {
                // When offline, only a warning is shown; the values copied onto the activity stay
                // there and nothing is sent.
                Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        }
        else {
            // On any validation failure, the specific messages above are followed by this generic
            // error toast, and no request is made.
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
