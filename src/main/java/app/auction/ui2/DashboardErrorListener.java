package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast on the auction information screen; other errors are
 * ignored.
 */
public final class DashboardErrorListener
implements c.a.b.q.a_2 {
    public final AuctionInformationFragment fragment;

    public DashboardErrorListener(AuctionInformationFragment auctionInformationFragment) {
        this.fragment = auctionInformationFragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        c.a.b.l response = error.c;
        // The body is decoded with the response's charset, UTF-8 if none is given.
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
