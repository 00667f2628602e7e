package app.auction.ui2;

import android.widget.Toast;

import in.peldeto.miljulkar.Fragment.HomeRfqFragment;

import java.io.UnsupportedEncodingException;

/**
 * Shows the body of a server error response as a toast; other errors are ignored without any
 * message.
 */
public final class HomeRfqErrorListener implements c.a.b.q.a_2 {
    public final HomeRfqFragment fragment;

    public HomeRfqErrorListener(HomeRfqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        HomeRfqFragment fragment = this.fragment;

        c.a.b.l networkResponse = volleyError.c;
        if (volleyError instanceof c.a.b.t && networkResponse != null) {
            try {
                // Decodes the body with the charset of the response headers and falls back to
                // utf-8.
                String volleyError2 = new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8"));

                e.a.a.a_2.b(fragment.getContext(), volleyError2, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
    }
}
