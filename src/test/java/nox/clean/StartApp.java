/*
 * Follows the app's start-up chain one screen at a time. Each intent becomes an activity, save
 * renders it to a PNG, the clock runs 5 s so that delayed starts fire, and nextScreen picks the
 * following explicit intent. The chain stops after 5 screens or as soon as nothing more is
 * started.
 */
package nox.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: runs the app in Robolectric, MyApp from the manifest,
 * the launcher activity followed to the main screen, and writes a PNG of each screen it opens
 * under target/screens/. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of 5 keeps a screen that starts another in a loop from running forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The activity class is loaded by the component's name. asSubclass throws if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            save(activity);
            // Five seconds covers the splash delays, which are 3 s at most in MainScreenTest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = nextScreen(app);
        }
    }

    /** The next activity started by name; requests to the system (permissions) are skipped. */
    public static Intent nextScreen(MyApp app) {
        Intent intent;
        // Implicit intents have no component and are skipped. The method returns null once the
        // queue is empty.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out by hand at the display size so that drawing has bounds. At hdpi,
        // 1.5x, the qualifiers give 540 by 960 px.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // NATIVE graphics mode makes this draw real pixels into the ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by the activity's simple class name, so an activity visited twice
        // overwrites its earlier image. The relative path resolves against the working directory.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
