/*
 * Shows the terms text returned by the server in the activity's WebView.
 */
package app.listeners;

import com.android.volley.Response;

import in.peldeto.miljulkar.Activities.TermsAndConditionsActivity;

public final class TermsResponseListener implements Response.Listener {
    public final TermsAndConditionsActivity activity;
    
    @Override
    public final void onResponse(Object response) {
        String content = (String) response;
        // pageFormat is a String.format pattern whose placeholder receives the raw reply, inserted
        // unescaped as HTML. The page loads with no base URL.
        activity.webView.loadDataWithBaseURL(null, String.format(activity.pageFormat, content), "text/html", "utf-8", null);
    }
    
    public TermsResponseListener(TermsAndConditionsActivity activity) { this.activity = activity; }
}
