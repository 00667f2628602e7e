/*
 * Volley error callback for the MOQ creation request. On any failure it only dismisses the
 * activity's progress helper, so nothing about the error reaches the user.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CreateMoqErrorListener implements Response.ErrorListener {
    public final CreateMoqActivity activity;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.progressHelper.dismiss();
    }

    public CreateMoqErrorListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
