package app.auction.ui2;

import in.peldeto.miljulkar.Fragment.DashboardFragment;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast for errors of type c.a.b.t that have a response; other
 * errors are dropped without feedback.
 */
public final class DashboardErrorToastListener implements c.a.b.q.a_2 {
    public final DashboardFragment fragment;

    public DashboardErrorToastListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        DashboardFragment dashboardFragment = this.fragment;
        c.a.b.l networkResponse = volleyError.c;
        if ((volleyError instanceof c.a.b.t) && networkResponse != null) {
            try {
                // Charset comes from the response headers, defaulting to "utf-8"; an unsupported
                // one only logs.
                e.a.a.a_2.b(dashboardFragment.getContext(), new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
