package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast for the RFQ history screen.
 */
public final class ErrorToastListener
implements c.a.b.q.a_2 {
    public final RfqHistoryFragment fragment;

    public ErrorToastListener(RfqHistoryFragment rfqHistoryFragment) {
        this.fragment = rfqHistoryFragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        c.a.b.l response = error.c;
        // Only errors of type t with a network response carry a body; all other errors are dropped
        // silently.
        if (error instanceof c.a.b.t && response != null) {
            try {
                // Decodes the body with the charset from the response headers, falling back to
                // UTF-8.
                String message = new String(response.b, b.t.v.c_2.q(response.c, "utf-8"));
                e.a.a.a_2.b(fragment.getContext(), message, 0, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
