package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast for the MOQ history screen; non-t errors or errors
 * without a response are ignored.
 */
public final class HistoryErrorListener
implements c.a.b.q.a_2 {
    public final MoqHistoryFragment2 fragment;

    public HistoryErrorListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        c.a.b.l response = error.c;
        if (error instanceof c.a.b.t && response != null) {
            try {
                String message = new String(response.b, b.t.v.c_2.q(response.c, "utf-8"));
                e.a.a.a_2.b(fragment.getContext(), message, 0, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
