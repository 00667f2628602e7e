/*
 * Parses the server's JSON reply for the request-for-quote form, stores its six arrays on the
 * activity, and fills the category, unit, payment type and delivery type spinners with names taken
 * from them. Parsing is done in one step. The spinners are filled only if every array was found; a
 * missing key or bad JSON shows an error toast and leaves the spinners as they were. During
 * filling, an entry that lacks its name key is skipped, so a spinner can list fewer names than its
 * array has entries.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import es.dmoral.toasty.Toasty;

/*
 * This is used to parse the server json response and
 * if json response is in proper format, load that categories details into the spinners
 */

public final class CategoriesResponseListener implements Listener<String> {

    /**
     * Activity whose loader, JSON array fields, name lists and spinners this listener reads and
     * replaces.
     */
    public final CreateRfqActivity activity;

    public CategoriesResponseListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Dismissed first, so the loader goes away whether parsing succeeds or fails.
        activity.loader.dismiss();
        // Set only after all six getJSONArray calls succeed. A failure on any later key, e.g.
        // "brand", leaves it false and skips every spinner update, but arrays read before it, such
        // as categoriesJson, have already been replaced on the activity.
        boolean didLoad = false;
        try {
            JSONObject jsonObjectPar = new JSONObject(response);
            activity.categoriesJson = jsonObjectPar.getJSONArray("main_category");
            // subCategoriesJson and brandsJson are stored for the activity but are not put into
            // any spinner here.
            activity.subCategoriesJson = jsonObjectPar.getJSONArray("sub_category");

            activity.brandsJson = jsonObjectPar.getJSONArray("brand");
            activity.unitsJson = jsonObjectPar.getJSONArray("unit_show");

            activity.paymentTypesJson = jsonObjectPar.getJSONArray("payment_type");
            activity.deliveryTypesJson = jsonObjectPar.getJSONArray("delivery_type");
            didLoad = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
        if (didLoad) {
            // A fresh list on each response, so a repeated response replaces the names rather than
            // appending to them.
            activity.categoryNames = new ArrayList<String>();
            for (int i = 0; i < activity.categoriesJson.length(); ++i) {
                try {
                    JSONObject jsonObject = activity.categoriesJson.getJSONObject(i);
                    // Category names come from "cat_name", while units, payment types and delivery
                    // types below use "other_name".
                    activity.categoryNames.add(jsonObject.getString("cat_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The adapter wraps the list just filled and uses the platform's stock dropdown item
            // layout.
            activity.categorySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                    activity.categoryNames));
            activity.unitNames = new ArrayList<>();

            for (int i = 0; i < activity.unitsJson.length(); ++i) {
                try {
                    JSONObject jsonObject = activity.unitsJson.getJSONObject(i);
                    activity.unitNames.add(jsonObject.getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.unitSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                    activity.unitNames));
            activity.paymentTypeNames = new ArrayList<>();
            for (int i = 0; i < activity.paymentTypesJson.length(); ++i) {
                try {
                    JSONObject jsonObject = activity.paymentTypesJson.getJSONObject(i);
                    activity.paymentTypeNames.add(jsonObject.getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.paymentTypeSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                    activity.paymentTypeNames));
            activity.deliveryTypeNames = new ArrayList<>();

            for (int i = 0; i < activity.deliveryTypesJson.length(); ++i) {
                try {
                    JSONObject jsonObject = activity.deliveryTypesJson.getJSONObject(i);
                    activity.deliveryTypeNames.add(jsonObject.getString("other_name"));
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            activity.deliveryTypeSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.deliveryTypeNames));
        }
    }
}
