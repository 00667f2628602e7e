package app.auction.ui2;

import java.io.UnsupportedEncodingException;

/**
 * Shows the server's error body as a toast for errors of type c.a.b.t with a response; other
 * errors produce no message.
 */
public final class ProductErrorToastListener implements c.a.b.q.a_2 {
    public final RfqCategoryFragment fragment;

    public ProductErrorToastListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        RfqCategoryFragment rfqCategoryFragment = this.fragment;
        c.a.b.l networkResponse = volleyError.c;
        if ((volleyError instanceof c.a.b.t) && networkResponse != null) {
            try {
                // Decoding uses the response's header charset with "utf-8" as default; a bad
                // charset only logs.
                e.a.a.a_2.b(rfqCategoryFragment.getContext(), new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
