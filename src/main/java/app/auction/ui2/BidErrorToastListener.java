package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Error listener that shows the server's error body as a toast, only for errors of type c.a.b.t
 * that carry a network response; every other error is silently ignored.
 */
public final class BidErrorToastListener implements c.a.b.q.a_2 {
    public final MoqCategoryFragment fragment;

    public BidErrorToastListener(MoqCategoryFragment moqCategoryFragment) {
        this.fragment = moqCategoryFragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        MoqCategoryFragment moqCategoryFragment = this.fragment;
        c.a.b.l networkResponse = volleyError.c;
        if ((volleyError instanceof c.a.b.t) && networkResponse != null) {
            try {
                // The body bytes are decoded with the charset chosen by q from the response
                // headers, falling back to "utf-8"; an unknown charset name throws and only prints
                // a stack trace.
                e.a.a.a_2.b(moqCategoryFragment.getContext(), new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
