package app.auction.ui;

import c.m.a.e_2;

/**
 * Both callbacks are empty, so a load success or failure changes nothing.
 */
public class NotificationImageCallback implements e_2 {

    public NotificationImageCallback(NotificationAdapter notificationAdapter) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
