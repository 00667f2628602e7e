package app.listeners;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the multipart create-MOQ reply, which carries JSON "error" and "message" fields.
 */
public final class CreateMoqResponseListener implements c.a.b.q.b_2 {
    public final CreateMoqActivity activity;

    // On success the activity is restarted to show an empty form
    @Override
    public final void onResponse(Object obj) {
        CreateMoqActivity createMoqActivity = activity;
        c.a.b.l networkResponse = (c.a.b.l) obj;
        // Dismisses the progress helper before parsing, on every path.
        createMoqActivity.progressHelper.a();
        try {
            // Decodes the body with the platform default charset.
            JSONObject jArray = new JSONObject(new String(networkResponse.b));
            if (jArray.getBoolean("error")) {
                e.a.a.a_2.b(createMoqActivity, jArray.getString("message"), 0, true).show();
            } else {
                e.a.a.a_2.d(createMoqActivity, jArray.getString("message"), 0, true).show();
                // Restarts the screen with its own intent and no animation, which clears the form.
                createMoqActivity.startActivity(createMoqActivity.getIntent());
                createMoqActivity.overridePendingTransition(0, 0);
                createMoqActivity.finish();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            // A body that is not JSON, or lacks a field, shows the generic error.
            e.a.a.a_2.b(createMoqActivity, createMoqActivity.getResources().getString(R.string.something_worng), 0, true).show();
        }
    }

    public CreateMoqResponseListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
