/*
 * Shows a policy page by placing the server's reply into the activity's HTML template and loading
 * it into the WebView.
 */
package app.listeners;

import in.peldeto.miljulkar.Activities.PolicyActivity;
import com.android.volley.Response;

public final class PolicyResponseListener implements Response.Listener {
    public final PolicyActivity activity;

    public PolicyResponseListener(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        // pageFormat needs one %s placeholder, which receives the whole response body.
        String page = String.format(activity.pageFormat, body);
        // A null base URL means relative links in the body have no base to resolve against.
        activity.webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
