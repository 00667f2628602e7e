/*
 * Handles the server reply with the option lists for the create-MOQ form. The reply is read as a
 * JSON object, and six arrays are copied onto the activity. The names from four of them then fill
 * the category, unit, delivery-type and payment-type spinners. Sub-category and brand arrays are
 * only stored here.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;

public final class CreateMoqResponseListener2 implements Response.Listener {
    public final CreateMoqActivity activity;

    public CreateMoqResponseListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The request that uses this listener delivers the body as a String.
        String body = (String) response;
        // The progress dialog is closed before parsing, so it closes whether parsing succeeds or
        // fails.
        activity.progressHelper.dismiss();
        // Set only after all six arrays are read. A missing key throws, shows the error toast and
        // leaves every spinner untouched, though arrays read before the failure stay assigned on
        // the activity.
        boolean didLoad = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            activity.categoriesJson = jsonObject.getJSONArray("main_category");
            activity.subCategoriesJson = jsonObject.getJSONArray("sub_category");
            activity.brandsJson = jsonObject.getJSONArray("brand");
            activity.unitsJson = jsonObject.getJSONArray("unit_show");
            activity.deliveryTypesJson = jsonObject.getJSONArray("delivery_type");
            activity.paymentTypesJson = jsonObject.getJSONArray("payment_type");
            didLoad = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
        if (didLoad) {
            activity.categoryNames = new ArrayList<>();
            // An entry without "cat_name" is logged and skipped, so a spinner position matches the
            // JSON index only when every entry parsed.
            for (int i = 0; i < activity.categoriesJson.length(); i++) {
                try {
                    activity.categoryNames.add(activity.categoriesJson.getJSONObject(i).getString("cat_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Each spinner gets a new list of its own entries.
            activity.categorySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.categoryNames));
            activity.unitNames = new ArrayList<>();
            for (int i = 0; i < activity.unitsJson.length(); i++) {
                try {
                    // Units, delivery types and payment types all take their label from
                    // "other_name", while categories use "cat_name".
                    activity.unitNames.add(activity.unitsJson.getJSONObject(i).getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.unitSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.unitNames));
            activity.deliveryTypeNames = new ArrayList<>();
            for (int i = 0; i < activity.deliveryTypesJson.length(); i++) {
                try {
                    activity.deliveryTypeNames.add(activity.deliveryTypesJson.getJSONObject(i).getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.deliveryTypeSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.deliveryTypeNames));
            activity.paymentTypeNames = new ArrayList<>();
            for (int i = 0; i < activity.paymentTypesJson.length(); i++) {
                try {
                    activity.paymentTypeNames.add(activity.paymentTypesJson.getJSONObject(i).getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.paymentTypeSpinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.paymentTypeNames));
        }
    }
}
