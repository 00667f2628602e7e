package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.OtpActivity;

import java.io.UnsupportedEncodingException;

public final class OtpErrorListener implements c.a.b.q.a_2 {

    public final OtpActivity activity;

    public OtpErrorListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        activity.progressDialog.a();
        c.a.b.l response = error.c;
        if (error instanceof c.a.b.t && response != null) {
            try {
                String message = new String(response.b, b.t.v.c_2.q(response.c, "utf-8"));
                Snackbar.make(activity.rootLayout, message, 0).k();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
