package in.peldeto.miljulkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in with fresh data for each test, and waits as a user would. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() {
        // Started before the activity is built, so the screen's first requests already reach it.
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // A snackbar left showing by an earlier screen would hold back the next one, as the
        // material library keeps one queue for the whole process.
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        // The field is private, so it is opened by reflection.
        manager.setAccessible(true);
        // A static field, hence the null target; setting it to null drops the queue for the next
        // test.
        manager.set(null, null);
    }

    /**
     * Lets the main looper run until the condition holds (Volley answers there), 10 s at most. The
     * clock moves on with it, so delayed messages of the libraries' own threads arrive too.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the looper's clock is moved on by this loop
        // itself and cannot measure how long the test has waited.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs every message due within the next 10 ms of looper time, including Volley's
            // answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the stand-in to be sent the endpoint, then half a second more; returns how often it was sent. */
    public int timesSent(String endpoint) {
        await(() -> backend.served.containsKey(endpoint));
        // After the first send, the looper keeps running for 500 ms of real time, so a late retry
        // is still counted before the total is read.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        return backend.served.get(endpoint);
    }

    /** Gives the device's GPS a last known fix at 18.52, 73.85. */
    public static void placeDevice() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        // Stamped with the current time, so the fix is fresh.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Waits for the activity to start another screen and returns its intent. */
    public static Intent awaitNextActivity(Activity activity) {
        // A one-slot array, because the lambda may only capture effectively final locals.
        // Robolectric removes the intent from its queue when it is returned, so the first non-null
        // one is kept here.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the list to show the row, then taps it as a finger would. */
    public static void tapRow(RecyclerView list, int position) {
        // The holder exists only once the row has been laid out.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the row. Left and top are relative to the list, which is where the events
        // are dispatched.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the list reads a tap and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The number of rows the list shows once loaded. */
    public static int awaitRows(RecyclerView list) {
        // The adapter is attached only once the data has loaded. The count can then be 0.
        await(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    /** The text of the snackbar shown in the activity, or null. */
    public static String snackbarText(Activity activity) {
        return findText(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    /**
     * Waits for any snackbar text, not for a particular one.
     */
    public static String awaitSnackbar(Activity activity) {
        await(() -> snackbarText(activity) != null);
        return snackbarText(activity);
    }

    /**
     * Depth-first search. It returns the first match and null if no TextView has the id.
     */
    private static String findText(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i), id);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
