/*
 * A Picasso callback for the notification image load that ignores success and error alike.
 */
package app.auction.ui;

import com.squareup.picasso.Callback;

public class NotificationImageCallback implements Callback {

    public NotificationImageCallback(NotificationAdapter notificationAdapter) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
