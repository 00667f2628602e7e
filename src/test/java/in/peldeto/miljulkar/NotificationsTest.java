/*
 * Robolectric tests for the notification list screen and the push messaging service. The list
 * tests write a signed-in session through open, build NotificationActivity and wait on its
 * RecyclerView, using the fake backend's store and refuse map. The push test calls the service
 * callbacks directly and reads back the posted notification and the stored token.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.peldeto.miljulkar.Activities.NotificationActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.Services.MyFirebaseMessagingService;

public class NotificationsTest extends AppTestBase {

    /**
     * The session must be written before setup(), because setup runs the activity's lifecycle at
     * once; user "1" has seven stored notifications and user "2" none.
     */
    private NotificationActivity open(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("loggedin", true).putString("user_id", userId).apply();
        return Robolectric.buildActivity(NotificationActivity.class).setup().get();
    }

    @Test
    public void listOpensProductsAndRefreshes() throws Exception {
        NotificationActivity list = open("1");
        assertEquals(7, awaitRows(list.recyclerView));
        // The adapter can report items before any row view exists, so the test also waits for a
        // laid-out child before reading row 0's title.
        await(() -> list.recyclerView.getChildCount() > 0);
        assertEquals("Listing submitted", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.show_title)).getText().toString());
        // Row 0 carries product id "9", so tapping it starts RfqProductActivity with that id.
        tapRow(list.recyclerView, 0);
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(RfqProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("9", product.getStringExtra("p_id"));
        // RecyclerView only has child views near the visible range, so row 6 is scrolled into view
        // first; tapping it starts nothing.
        list.recyclerView.scrollToPosition(6);
        tapRow(list.recyclerView, 6);
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // The eighth notification is added after the first load, so only the refresh can raise the
        // count to 8.
        backend.store.notify("1", "Booking placed", "Your booking is placed", backend.store.product("1"));
        // The private mListener field is read by reflection and invoked directly, running the
        // activity's refresh path without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefresh)).onRefresh();
        await(() -> list.recyclerView.getAdapter().getItemCount() == 8);
    }

    @Test
    public void noNotificationsShowsTheEmptyView() {
        NotificationActivity list = open("2");
        await(() -> list.noNotificationView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.shimmerContainer.getVisibility());
    }

    @Test
    public void refusedListIsSentOnce() {
        backend.refuse.put("view_notification", 401);
        open("1");
        assertEquals(1, timesSent("view_notification"));
    }

    @Test
    public void pushMessageIsShownAndOpensTheAppAndTokensAreStored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Price round open");
        // The text holds a comma, a percent sign and a colon, and it must reach the tap intent
        // unchanged.
        data.put("message", "Bid your price on RFQ202, 5 % below: ok?");
        data.put("image", "");
        data.put("timestamp", "12.12.2026, 10:00");
        service.onMessageReceived(new RemoteMessage(data, null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Price round open", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's shadow returns the intent it wraps, which shows that a tap opens
        // SplashScreen.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("Bid your price on RFQ202, 5 % below: ok?", tap.getStringExtra("message"));

        // Mode 0 in the read below is the same as MODE_PRIVATE.
        service.onNewToken("fresh");
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).getString("regId", "");
        assertEquals("fresh", stored);
    }
}
