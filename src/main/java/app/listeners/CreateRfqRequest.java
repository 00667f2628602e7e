/*
 * Volley string request for the request-for-quote form data; it sends the activity's current user
 * ID as its only form parameter.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

/*
 * Builds the request that is used to query the server
 */

public class CreateRfqRequest extends StringRequest {

  public final CreateRfqActivity activity;

  public CreateRfqRequest(CreateRfqActivity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;

  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // Read when Volley builds the request body, not when the request is constructed, so userId
    // must be set on the activity before the request is sent.
    params.put("user_id", activity.userId);
    return params;
  }
}
