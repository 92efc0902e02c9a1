/*
 * Tests the junk scan and clean screen and the animation screen that follows it. Files are created
 * with file(), waitFor lets the scan's background work and posted main-looper work advance
 * together, and the assertions check which files count as junk, the total size, the progress
 * task's steps, and the chain from clean to the animation and on to the result screen.
 */
package nox.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;

import com.boost.clean.cleaner.mi.cpu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.JunkFilesProgressTask;
import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class JunkFilesTest {

    /**
     * Creates any missing parent directories and writes size zero bytes, replacing an existing
     * file.
     */
    static File file(File dir, String name, int size) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Runs main-looper work (and the clock) until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier done, long stepMs) throws InterruptedException {
        // Each round sleeps 10 ms of real time for background threads and moves the clock on by
        // stepMs. The final assert fails if 1000 rounds pass without the condition.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void scanFindsOnlyJunkCleanDeletesItAndEndsOnResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Mounted state makes the external storage directories usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // Junk here means app cache files, external cache files, an .apk under Download, an
        // upper-case .LOG and a .tmp. The photo in DCIM and the file in the external files
        // directory are not junk.
        HashSet<File> junk = new HashSet<>(Arrays.asList(
                file(app.getCacheDir(), "img/thumb.png", 100),
                file(app.getExternalCacheDir(), "feed.json", 200),
                file(storage, "Download/old.apk", 300),
                file(storage, "logs/app.LOG", 50),
                file(storage, "x.tmp", 25)));
        File photo = file(storage, "DCIM/photo.jpg", 80);
        File notes = file(app.getExternalFilesDir(null), "notes.txt", 10);

        CocoJunkFilesNewActivity activity =
                Robolectric.buildActivity(CocoJunkFilesNewActivity.class).setup().get();
        waitFor(() -> activity.scanFinished, 10);
        assertEquals(junk, new HashSet<>(activity.junkFiles));
        // 100 + 200 + 300 + 50 + 25 = 675 bytes.
        assertEquals(675, activity.junkSize);
        assertEquals(100, activity.scanProgress.getProgress());
        assertTrue(activity.cleanButton.isEnabled());
        assertTrue(activity.totalText.getText().toString().startsWith("5 junk files, "));

        // Progress steps: each run posts the next step as message 401 until the step passes the
        // limit (then the timer is cancelled), and none while the scan is finished.
        activity.scanFinished = false;
        // From step 5 with limit 99, one run posts step 6, and idling delivers it to the progress
        // bar.
        activity.scanStep = 5;
        new JunkFilesProgressTask(activity, 99).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.scanProgress.getProgress());
        // Step 100 is past limit 99, so the run cancels scanTimer. Scheduling on a cancelled Timer
        // throws IllegalStateException, which proves the cancel.
        activity.scanStep = 100;
        activity.scanTimer = new Timer();
        new JunkFilesProgressTask(activity, 99).run();
        try {
            activity.scanTimer.schedule(new TimerTask() { public void run() { } }, 1000L);
            throw new AssertionError("timer not cancelled");
        } catch (IllegalStateException expected) {
        }
        // While the scan is finished, a run changes nothing, so the step stays 7.
        activity.scanFinished = true;
        activity.scanStep = 7;
        new JunkFilesProgressTask(activity, 99).run();
        assertEquals(7, activity.scanStep);

        // Clean deletes only the junk set, records the clean time, starts the animation screen and
        // finishes. The summary is read back statically.
        activity.cleanButton.performClick();
        for (File f : junk) {
            assertFalse(f.exists());
        }
        assertTrue(photo.exists() && notes.exists());
        assertTrue(PrefsStore.getLong(app, "junk_clean_time_system") > 0);
        Intent anim = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkFilesAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String summary = JunkFilesAnimActivity.getJunkSummary();
        assertTrue(summary, summary.startsWith("5 junk files cleaned, "));

        JunkFilesAnimActivity animActivity =
                Robolectric.buildActivity(JunkFilesAnimActivity.class, anim).setup().get();
        // The animation screen ends by starting CompleteActivity with the junk title and the same
        // summary as its description, and then finishes.
        waitFor(() -> shadowOf(animActivity).peekNextStartedActivity() != null, 100);
        Intent result = shadowOf(animActivity).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(app.getString(R.string.junk_result_title), result.getStringExtra("title"));
        assertEquals(summary, result.getStringExtra("desc"));
        assertTrue(animActivity.isFinishing());
        int safe = app.getResources().getColor(R.color.main_safe_base_bg);
        // The top background is expected to reach the safe colour at some point, so it is polled
        // rather than checked once.
        waitFor(() -> ((ColorDrawable) animActivity.layoutTop.getBackground()).getColor() == safe, 100);
    }

    @Test
    public void noJunkFindsNoneAndResultSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A lone .mp3 is not junk, so the scan finds nothing and goes straight to the result
        // screen with the none-found title.
        file(Environment.getExternalStorageDirectory(), "Music/song.mp3", 40);
        CocoJunkFilesNewActivity activity =
                Robolectric.buildActivity(CocoJunkFilesNewActivity.class).setup().get();
        waitFor(() -> activity.scanFinished, 10);
        assertTrue(activity.junkFiles.isEmpty());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(activity.getString(R.string.junk_none_found), result.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAnimationOpensMainOnlyWhenLast() throws Exception {
        // Not made visible: visible() would run the animations to their end and the result screen.
        JunkFilesAnimActivity other =
                Robolectric.buildActivity(JunkFilesAnimActivity.class).create().start().resume().get();
        ActivityController<JunkFilesAnimActivity> controller =
                Robolectric.buildActivity(JunkFilesAnimActivity.class).create().start().resume();
        JunkFilesAnimActivity activity = controller.get();
        // Another animation instance is still alive, so closing this one through the toolbar
        // starts nothing.
        activity.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Destroying this instance leaves other as the only one, and its back press then does
        // start MainActivity.
        controller.pause().stop().destroy();

        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
