/*
 * A Picasso callback for the second notification image load that ignores success and error alike.
 */
package app.auction.ui;

import com.squareup.picasso.Callback;

public class NotificationSecondImageCallback implements Callback {

    public NotificationSecondImageCallback(NotificationAdapter notificationAdapter) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
