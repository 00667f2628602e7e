package app.auction.ui2;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

/**
 * Toasts the decoded body of a server error response and ignores other failures.
 */
public final class MoqHistoryErrorListener2 implements c.a.b.q.a_2 {
    public final MoqHistoryFragment fragment;

    public MoqHistoryErrorListener2(MoqHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        MoqHistoryFragment fragment = this.fragment;

        c.a.b.l networkResponse = volleyError.c;
        if (volleyError instanceof c.a.b.t && networkResponse != null) {
            try {
                // The charset is taken from the response headers, with utf-8 used when none is
                // given.
                String volleyError2 = new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8"));

                e.a.a.a_2.b(fragment.getContext(), volleyError2, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
    }
}
