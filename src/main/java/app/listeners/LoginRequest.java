/*
 * Volley string request for login; it posts the saved mobile number and the device's Firebase
 * instance token as form fields.
 */
package app.listeners;

import com.google.firebase.iid.FirebaseInstanceId;

import in.peldeto.miljulkar.Activities.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

/*
 * Builds the request that is used to query the server
 */

public class LoginRequest extends StringRequest {

    public final LoginActivity activity;

    public LoginRequest(LoginActivity loginActivity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = loginActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // savedNumber is set by LoginClickListener just before this request is queued, and it is
        // read here when Volley builds the body.
        params.put("contact", activity.savedNumber);
        // The token is fetched when the body is built; it is not stored on the activity.
        params.put("token", FirebaseInstanceId.getInstance().getToken());
        return params;
    }
}
