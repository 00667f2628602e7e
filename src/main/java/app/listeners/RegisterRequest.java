/*
 * Builds a Volley string request whose form parameters are the register screen's three name fields
 * and its user id.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.peldeto.miljulkar.Activities.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends StringRequest {
    public final RegisterActivity activity;

    public RegisterRequest(RegisterActivity activity, int method, String url, Response.Listener<String> responseListener,
                    Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("first_name", activity.firstName);
        params.put("middle_name", activity.middleName);
        params.put("last_name", activity.lastName);
        params.put("user_id", activity.userId);
        return params;
    }
}
