/*
 * Dialog button callback that opens the URI stored under "app_link" in the given JSON with an
 * ACTION_VIEW intent started from the dashboard fragment.
 */
package app.auction.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.peldeto.miljulkar.Fragment.DashboardFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenAppLinkListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    public final JSONObject json;

    public OpenAppLinkListener(DashboardFragment dashboardFragment, JSONObject json) {
        this.fragment = dashboardFragment;
        this.json = json;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.getString("app_link"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
