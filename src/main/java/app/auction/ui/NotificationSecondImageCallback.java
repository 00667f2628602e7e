package app.auction.ui;

import c.m.a.e_2;

/**
 * Both callbacks are empty, so the outcome of the second load is ignored.
 */
public class NotificationSecondImageCallback implements e_2 {

    public NotificationSecondImageCallback(NotificationAdapter notificationAdapter) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
