/*
 * Handles the raw network reply to the MOQ creation request. It hides the progress helper, parses
 * the body as a JSON object and shows its "message" as an error or a success toast depending on
 * the boolean "error" key. A body that is not valid JSON, or that lacks either key, ends in the
 * generic error toast instead.
 */
package app.listeners;

import android.widget.Toast;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;

public final class CreateMoqResponseListener implements Response.Listener {
    public final CreateMoqActivity activity;

    // On success the activity is restarted to show an empty form
    @Override
    public final void onResponse(Object reply) {
        NetworkResponse networkResponse = (NetworkResponse) reply;
        activity.progressHelper.dismiss();
        try {
            // The bytes are decoded with the platform default charset, not with one read from the
            // response headers.
            JSONObject json = new JSONObject(new String(networkResponse.data));
            if (json.getBoolean("error")) {
                Toasty.error(activity, json.getString("message"), Toast.LENGTH_SHORT, true).show();
            } else {
                Toasty.success(activity, json.getString("message"), Toast.LENGTH_SHORT, true).show();
                activity.startActivity(activity.getIntent());
                // Passing 0 for both animations makes the restart happen without a visible
                // transition.
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }

    public CreateMoqResponseListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
