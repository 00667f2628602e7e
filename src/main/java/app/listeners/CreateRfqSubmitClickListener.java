/*
 * Validates the create form when submit is clicked and sends it if it passes. Field text is copied
 * into the activity's fields, and each check that fails sets errorFlag to 1 and shows its own
 * message. Every check runs, so all problems appear at once. When errorFlag stays 0 and a network
 * is reported, a loader is shown and a CreateRfqMultipartRequest is queued, which later reads
 * those same activity fields; otherwise one warning or error toast follows.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.FormUtils;

import com.android.volley.Request;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;
import in.peldeto.miljulkar.R;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

public final class CreateRfqSubmitClickListener implements View.OnClickListener {
    public final CreateRfqActivity activity;

    public CreateRfqSubmitClickListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast toast;
        // Reset so that a failure from an earlier click does not block this one; every check below
        // can only set it to 1.
        activity.errorFlag = 0;
        // These values must be copied before the checks and before the request is built, because
        // CreateRfqMultipartRequest reads them from the activity and not from the views.
        activity.titleText = FormUtils.textOf(activity.titleEditText);
        activity.quantity = FormUtils.textOf(activity.quantityEditText);
        activity.warranty = FormUtils.textOf(activity.warrantyDaysEditText);
        activity.returnDays = FormUtils.textOf(activity.returnDaysEditText);
        activity.price = FormUtils.textOf(activity.priceEditText);
        activity.description = activity.richEditor.getContent().getHtml();
        activity.city = FormUtils.textOf(activity.cityEditText);

        if (activity.imageSelected == 0) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.image_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        // An empty string means no selection for these IDs, so equalsIgnoreCase against an empty
        // string is an emptiness test; a null ID would throw here.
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
        if (activity.price.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.empty_mrp, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.unitId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.unit_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.deliveryTypeId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.delivery_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        if (activity.paymentTypeId.equalsIgnoreCase("")) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.payment_not_selected, activity, Toast.LENGTH_SHORT, true);
        }
        // Length limits: the product name needs at least 3 characters, and return and warranty
        // days at least 2 characters each, so a single-digit value such as 7 fails while 07 or 15
        // passes.
        if (activity.titleText.length() < 3) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_product_name, activity.titleEditText);
        }
        if (activity.returnDays.length() < 2) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_return_day, activity.returnDaysEditText);
        }
        if (activity.warranty.length() < 2) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_warranty_days, activity.warrantyDaysEditText);
        }
        if (activity.quantity.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showFieldError(activity, R.string.empty_qty, activity.quantityEditText);
        }

        if (activity.city.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.empty_city, activity, Toast.LENGTH_SHORT, true);
        }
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

        // The description comes from the rich editor as HTML, so this check counts markup
        // characters as well as text.
        if (activity.description.length() < 1) {
            activity.errorFlag = 1;
            FormUtils.showMessage(activity, R.string.empty_description, activity, Toast.LENGTH_SHORT, true);
        }
        // The typed brand name is read into otherBrandName, inside the condition, only when
        // brandId is "0", and it must then be non-empty; for any other ID, otherBrandName keeps
        // its previous value.
        if (activity.brandId.equalsIgnoreCase("0"))
            if ((activity.otherBrandName = FormUtils.textOf(activity.brandNameEditText)).length() < 1) {
                activity.errorFlag = 1;
                FormUtils.showFieldError(activity, R.string.empty_brand, activity.brandNameEditText);
            }
        // The same rule applies to sub-category: ID "0" reads subCategoryNameEditText into
        // otherSubCategoryName and requires it to be non-empty.
        if (activity.subCategoryId.equalsIgnoreCase("0")) {
            activity.otherSubCategoryName = FormUtils.textOf(activity.subCategoryNameEditText);
            if (activity.otherSubCategoryName.length() < 1) {
                activity.errorFlag = 1;
                FormUtils.showFieldError(activity, R.string.empty_sub_category_name, activity.subCategoryNameEditText);
            }

        }
        // The network check runs only after validation passes, so an invalid form entered offline
        // gets the generic error toast and not the connection warning.
        if (activity.errorFlag == 0) {
            if (activity.isNetworkAvailable() == 1) {
                // The image count is the full size of selectedBitmaps, and the request uses it
                // both for total_image_loop and for how many parts it builds.
                int imageCount = activity.selectedBitmaps.size();
                activity.loader.show(Boolean.FALSE);
                CreateRfqMultipartRequest multipartRequest = new CreateRfqMultipartRequest(activity, Request.Method.POST, activity.saveUrl, new CreateRfqResponseListener(activity), new CreateRfqErrorListener(activity), imageCount);
                Volley.newRequestQueue(activity).add(multipartRequest);
                // Return here so that no toast is shown on the sending path;
                // CreateRfqResponseListener and CreateRfqErrorListener receive the outcome.
                return;
            }
            toast = Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true);
        } else {
            toast = Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }
}
