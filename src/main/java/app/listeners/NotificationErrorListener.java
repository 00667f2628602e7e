package app.listeners;

import in.peldeto.miljulkar.Activities.NotificationActivity;

import java.io.UnsupportedEncodingException;

public final class NotificationErrorListener implements c.a.b.q.a_2 {

    public final NotificationActivity activity;

    public NotificationErrorListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        c.a.b.l response = error.c;
        if (error instanceof c.a.b.t && response != null) {
            try {
                // show the server's error body, decoded with the response charset
                e.a.a.a_2.b(activity, new String(response.b, b.t.v.c_2.q(response.c, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
