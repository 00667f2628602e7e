/*
 * Turns a push message into a system notification. showNotificationMessage drops empty messages
 * and wraps the caller's intent in a PendingIntent. With no image URL it posts at once. Otherwise
 * it downloads the picture on a new thread and posts from the main thread, with or without the
 * picture. isAppInBackground is a static check that callers can use to decide whether to notify at
 * all.
 */
package app.auction.util;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import in.peldeto.miljulkar.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Posts the app's push messages as system notifications that open the given intent.
 */
public class NotificationHelper {

    /**
     * Every notification is posted on this one channel, created in post on Android 8 and later.
     */
    public static final String CHANNEL_ID = "miljulkar";
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /** True unless one of the app's screens is in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This list may be null, and then the app counts as in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String name : process.pkgList) {
                        // A foreground process counts only if its package list holds this app's
                        // package name; any match means the app is in view.
                        if (name.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Shows the message; with an image URL the picture is fetched first and shown large. */
    public void showNotificationMessage(final String title, final String message, final String timeStamp,
                                        Intent intent, final String imageUrl) {
        // Null or empty messages produce no notification, even when a title or image is given.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions, and
        // FLAG_UPDATE_CURRENT puts this intent's extras into any matching pending intent.
        final PendingIntent open = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (TextUtils.isEmpty(imageUrl)) {
            post(title, message, timeStamp, open, null);
            return;
        }
        // The download runs off the main thread, because Android throws
        // NetworkOnMainThreadException for network reads there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = null;
                try (InputStream in = new URL(imageUrl).openStream()) {
                    // decodeStream gives null when the bytes are not an image, and a failed
                    // download also leaves picture null, so both cases fall back to a plain
                    // notification.
                    picture = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap shown = picture;
                // The posting step goes back to the main thread through a Handler on the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        post(title, message, timeStamp, open, shown);
                    }
                });
            }
        }).start();
    }

    private void post(String title, String message, String timeStamp, PendingIntent open, Bitmap picture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values changes nothing, so this
            // is repeated on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo).setContentTitle(title).setContentText(message)
                .setSubText(timeStamp).setAutoCancel(true).setContentIntent(open);
        // With a picture the expanded notification shows it large and repeats the message as the
        // summary line.
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        }
        // The current time cut to an int is the id, so a later message normally gets a new id and
        // does not replace an earlier one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
