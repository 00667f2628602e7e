// Stand-in for the device that hosts the app: Robolectric plays the launcher and the screen. It starts
// the backend stand-in, launches SplashScreen as the launcher would, lets each screen move on, and for
// every screen reached writes target/screens/<n>-<Screen>.png and prints the texts on it.
// Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("in.peldeto.miljulkar", "in.peldeto.miljulkar.SplashScreen");
            for (int n = 1; intent != null && n <= 10; n++) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                settle(Duration.ofMillis(500));
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, n + "-" + screen.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== " + screen.getSimpleName() + " (" + png + ")");
                printTexts(root);
                settle(Duration.ofSeconds(3));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /** Lets the screen's clock run on, with real time for network answers. */
    private static void settle(Duration time) throws InterruptedException {
        // Each step moves the main looper's clock 100 ms while only 20 ms of real time pass, so
        // the screen's timers run about five times faster than on a device.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() == 0 && view instanceof EditText
                    ? "[" + text.getHint() + "]" : text.getText().toString();
            if (!shown.isEmpty() && !shown.equals("[null]")) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
