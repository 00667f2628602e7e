/*
 * Handles Firebase Cloud Messaging callbacks. For a notification part, while the app is in the
 * foreground, the body is rebroadcast locally as "pushNotification". For a data part, the data map
 * is wrapped as JSON and passed to handlePayload, which reads title, message, image and timestamp
 * and always shows a system notification that opens SplashScreen; in the foreground it also
 * broadcasts the message. onNewToken saves each new registration token and broadcasts it as
 * "registrationComplete".
 */
package in.peldeto.miljulkar.Services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.auction.util.NotificationHelper;

import in.peldeto.miljulkar.SplashScreen;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Replaced with a new helper on each show call and never read elsewhere in this class.
     */
    public NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A message can carry both a notification and a data part, and the two checks run
        // independently, so one message can trigger both broadcasts.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();

            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // default notification sound is looked up but not played
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The data map's entries become the "data" object the payload is read from; any
                // failure is logged and the message dropped.
                JSONObject data = new JSONObject().put("data", new JSONObject(remoteMessage.getData()));
                handlePayload(data);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }

        }
    }


    /**
     * Shows a text-only notification: it passes null as the image to the helper.
     */
    public final void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        // CLEAR_TASK only takes effect together with NEW_TASK, so opening the notification starts
        // SplashScreen in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationMessage(title, message, timeStamp, intent, null);
    }

    @Override
    public void onNewToken(String token) {
        // The token is kept in the "ah_firebase" preferences under the key "regId".
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stores the refreshed token handed in as the argument, then broadcasts
        // the same value as "token".
        editor.putString("regId", token);
        editor.apply();

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    public final void handlePayload(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            // getString throws JSONException when a key is absent, so all four keys are required.
            // A message with no "image" key is logged and dropped, while an empty "image" gives a
            // text notification.
            String title = data.getString("title");
            String message = data.getString("message");
            String image = data.getString("image");
            String timestamp = data.getString("timestamp");
            Intent resultIntent;
            // The two branches differ only in the local "pushNotification" broadcast; both then
            // show the same system notification.
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                resultIntent = new Intent(getApplicationContext(), SplashScreen.class);
                resultIntent.putExtra("message", message);
                // TextUtils.isEmpty is true for "" as well as null, so a blank image value selects
                // the text-only notification.
                if (TextUtils.isEmpty(image)) {
                    showNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    showImageNotification(getApplicationContext(), title, message, timestamp, resultIntent, image);
                }
            } else {
                resultIntent = new Intent(getApplicationContext(), SplashScreen.class);
                resultIntent.putExtra("message", message);
                if (TextUtils.isEmpty(image)) {
                    showNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    showImageNotification(getApplicationContext(), title, message, timestamp, resultIntent, image);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Showing notification with text and image
     */
    public final void showImageNotification(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same steps as showNotification, except that imageUrl is passed to the helper instead of
        // null.
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }
}
