package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

import java.io.UnsupportedEncodingException;

/**
 * Error handler for creating an RFQ. It dismisses the helper and shows a server body only for
 * c.a.b.t errors.
 */
public final class CreateRfqErrorListener2 implements c.a.b.q.a_2 {
    public final CreateRfqActivity activity;

    // Shows the server's error body, decoded with the response charset
    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        CreateRfqActivity createRfqActivity = activity;
        createRfqActivity.helper.a();
        // With no network response, for example a timeout, nothing is shown beyond dismissing the
        // helper.
        c.a.b.l networkResponse = volleyError.c;
        if (volleyError instanceof c.a.b.t) {
            if (networkResponse != null) {
                try {
                    // Uses the charset from the response headers, falling back to utf-8.
                    String message = new String(networkResponse.b, b.t.v.c_2.q(networkResponse.c, "utf-8"));
                    Snackbar.j(createRfqActivity.nestedScrollView, message, 0).k();
                } catch (UnsupportedEncodingException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    public CreateRfqErrorListener2(CreateRfqActivity activity) {
        this.activity = activity;
    }
}
