/*
 * Closes the create request screen's loader when a Volley request fails; the error itself is not
 * read, so the user sees no message.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqErrorListener implements Response.ErrorListener {

    public final CreateRfqActivity activity;

    public CreateRfqErrorListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.dismiss();
    }
}
