package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast for c.a.b.t errors that carry a response; other errors
 * are ignored.
 */
public final class RfqErrorToastListener implements c.a.b.q.a_2 {
    public final RfqHistoryFragment2 fragment;

    public RfqErrorToastListener(RfqHistoryFragment2 rfqHistoryFragment2) {
        this.fragment = rfqHistoryFragment2;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        RfqHistoryFragment2 rfqHistoryFragment2 = this.fragment;
        c.a.b.l networkResponse = volleyError.c;
        if ((volleyError instanceof c.a.b.t) && networkResponse != null) {
            try {
                // Charset comes from the response headers, defaulting to "utf-8"; an unsupported
                // one only logs.
                e.a.a.a_2.b(rfqHistoryFragment2.getContext(), new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
