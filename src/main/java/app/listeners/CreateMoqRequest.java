/*
 * Volley string request whose only form body field is user_id, taken from the activity when Volley
 * asks for the parameters, which happens while the request is being sent rather than at
 * construction.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

import java.util.HashMap;
import java.util.Map;

public class CreateMoqRequest extends StringRequest {
    public final CreateMoqActivity activity;

    public CreateMoqRequest(CreateMoqActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.userId);
        return params;
    }
}
