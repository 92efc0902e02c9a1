/*
 * Drives the phone boost, CPU cooler and battery saver flows under Robolectric, faking memory
 * figures, installed packages, running processes and thermal files through shadows. Each test
 * opens a screen, lets next() run the main looper until that screen launches another, then opens
 * the following screen from the captured intent, so the screens are chained only by their intents
 * and extras. MemoryInfo.thermalDir is static state shared with the code under test, so it is
 * saved at construction and put back after every test. Pausing the choreographer ties animation
 * frames to the looper clock, which lets the tests stop an animation part-way.
 */
package nox.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nox.clean.MyApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppInfo;
import unnamed.MemoryInfo;
import unnamed.PrefsStore;

/** Phone boost, CPU cooler and battery saver, each from its first screen to CompleteActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolFlowsTest {
    /**
     * Gives the CPU test fresh thermal_zone folders that are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final ShadowActivityManager am =
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
    /**
     * Read when the test instance is built, before any test replaces it, so restoreThermalDir
     * always has the value from before the test.
     */
    private final File thermal = MemoryInfo.thermalDir;

    @After
    public void restoreThermalDir() {
        MemoryInfo.thermalDir = thermal;
    }

    /** Runs the main looper (and its clock) until activity has started another; at most 10 s. */
    private static Intent next(Activity activity) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued; the real sleep gives work on other
        // threads time to finish, and idleFor moves the looper clock 50 ms so delayed posts fire.
        for (int i = 0; i < 1000 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Consumes the intent, so the next call returns the one started after it; if nothing
        // started in time this is null and assertStarted fails.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the view visible, so the screen's start-up
        // work has already been queued when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static int colorOf(View view) {
        // Only works for a GradientDrawable background and reads the colour for the default state.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** Installs each package and runs one background process for each name ("com.fg": foreground). */
    private void runApps(String... packages) {
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            // A name passed twice installs the same package again and adds a second process entry,
            // which the CPU and battery tests use to check that duplicates are merged.
            RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, 0, new String[]{pkg});
            // Only the exact name "com.fg" is foreground; every other package is cached.
            process.importance = pkg.equals("com.fg")
                    ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND : RunningAppProcessInfo.IMPORTANCE_CACHED;
            processes.add(process);
        }
        // Replaces the whole process list, so each call starts from only the given names.
        am.setProcesses(processes);
    }

    private void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        am.setMemoryInfo(info);
    }

    @Test
    public void phoneBoostScansCleansAndEndsOnResult() throws Exception {
        // 300 of 1000 free is 70 % in use, the figure later expected in the "percent" extra.
        memory(1000, 300);
        runApps("com.a", "com.fg");
        PhoneBoostActivity boost = open(PhoneBoostActivity.class, null);

        Intent anim = next(boost);
        assertStarted(PhoneBoosterAnimActivity.class, anim);
        // The foreground app and this app are left alone; the background one is stopped.
        assertEquals(1, boost.apps.size());
        assertEquals("com.a", boost.apps.get(0).getPackageName());
        // The shadow records the package last passed to killBackgroundProcesses, so only com.a was
        // stopped.
        assertEquals("com.a", am.getBackgroundPackage());
        assertEquals(70, anim.getIntExtra("percent", 0));
        int random = anim.getIntExtra("random", 0);
        assertTrue(random >= 8 && random <= 12);

        // Frames follow the clock: the animation lasts its 3 s while the count steps down in real
        // time from 1 s, one each 150 ms, to the percent.
        ShadowChoreographer.setPaused(true);
        PhoneBoosterAnimActivity transition = open(PhoneBoosterAnimActivity.class, anim);
        // 290 steps of 10 ms bring the clock to 2.9 s, just short of the 3 s animation, so the
        // screen must still be open.
        for (int ms = 0; ms < 2900; ms += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertFalse(transition.isFinishing());
        assertEquals("70%", transition.residueText.getText().toString());
        Intent result = next(transition);
        assertStarted(CompleteActivity.class, result);
        assertEquals(3, result.getIntExtra("type", 0));
        // Nothing freed here (the memory figures do not move): 0 + 100.
        assertEquals("100 B", result.getStringExtra("title"));
        assertTrue(transition.isFinishing());
        // The boost run stores a time stamp above zero.
        assertTrue(PrefsStore.getLong(app, "phone_booster_time") > 0);

        // At 80 % and over the offset is taken off what is shown.
        memory(1000, 100);
        // Only onCreate runs here, so the text checked is what creation sets from the memory
        // figures: 100 of 1000 free is 90 % in use.
        PhoneBoostActivity busy = Robolectric.buildActivity(PhoneBoostActivity.class).create().get();
        assertEquals((90 - busy.randomOffset) + "%", busy.residueText.getText().toString());
    }

    @Test
    public void cpuCoolerListsUniqueAppsInItsBandCoolsAndEndsOnResult() throws Exception {
        MemoryInfo.thermalDir = tmp.getRoot();
        // Each entry is a folder name and the value written to its temp file; the screen later
        // shows 45, which comes from thermal_zone0's 45000 and not from the 38 or
        // cooling_device0's 90000.
        for (String zone : new String[]{"thermal_zone0:45000", "thermal_zone1:38", "cooling_device0:90000"}) {
            File dir = tmp.newFolder(zone.split(":")[0]);
            try (FileWriter out = new FileWriter(new File(dir, "temp"))) {
                out.write(zone.split(":")[1] + "\n");
            }
        }
        // com.a appears twice, and the list below has 2 entries, so duplicate packages are shown
        // once.
        runApps("com.a", "com.a", "com.b");

        ActivityController<CpuCoolerActivity> cpu = Robolectric.buildActivity(CpuCoolerActivity.class).setup();
        Intent list = next(cpu.get());
        assertStarted(CpuCoolerCompleteActivity.class, list);
        // The scan screen goes (PushManager.release) before the result screen uses the manager.
        cpu.destroy();
        CpuCoolerCompleteActivity result = open(CpuCoolerCompleteActivity.class, list);
        assertEquals(2, result.resultAdapter.getCount());
        assertEquals("45", result.resultTemp.getText().toString());
        // At 45 degrees the top area uses the risk colour.
        assertEquals(app.getColor(R.color.main_risk_base_bg), colorOf(result.layoutTop));

        result.findViewById(R.id.one_touch_battery_saver).performClick();
        // The click starts the animation screen at once, so no looper run is needed here.
        Intent anim = shadowOf(result).getNextStartedActivity();
        assertStarted(CpuCoolerAnimActivity.class, anim);
        CpuCoolerAnimActivity transition = open(CpuCoolerAnimActivity.class, anim);
        Intent done = next(transition);
        assertStarted(CompleteActivity.class, done);
        assertEquals(4, done.getIntExtra("type", 0));
        // com.b is the last package stopped, so the cooling run goes through the list after com.a.
        assertEquals("com.b", am.getBackgroundPackage());

        // Cooled within five minutes: straight to the result screen with the safe title.
        Intent safe = next(open(CpuCoolerActivity.class, null));
        assertStarted(CompleteActivity.class, safe);
        assertEquals(app.getString(R.string.safe_head_cpu_temp), safe.getStringExtra("title"));
    }

    @Test
    public void batterySaverEstimatesSavesAndEndsOnResult() throws Exception {
        // Seven names give six distinct packages, matching the six grid entries below.
        runApps("com.a", "com.a", "com.b", "com.c", "com.d", "com.e", "com.f");
        BatterySaverActivity saver = open(BatterySaverActivity.class, null);
        Intent grid = next(saver);
        assertStarted(BatterySaverCompleteActivity.class, grid);
        BatterySaverCompleteActivity result = open(BatterySaverCompleteActivity.class, grid);
        assertEquals(6, result.adapter.getCount());
        assertTrue(result.estimatedMinutes >= 34 && result.estimatedMinutes <= 43);
        // The same timeText is shown on this screen and later sent as the result title.
        assertEquals(result.timeText, result.resultDescText.getText().toString());
        // Six apps fall in the band that uses the safe colour.
        assertEquals(app.getColor(R.color.main_safe_base_bg), colorOf(result.topLayout));

        result.oneTouchLayout.performClick();
        Intent anim = shadowOf(result).getNextStartedActivity();
        assertStarted(BatterySaverAnimActivity.class, anim);
        Intent done = next(open(BatterySaverAnimActivity.class, anim));
        assertStarted(CompleteActivity.class, done);
        assertEquals(2, done.getIntExtra("type", 0));
        assertEquals(result.timeText, done.getStringExtra("title"));
        assertTrue(PrefsStore.getLong(app, "battery_saver_time") > 0);

        // Saved within five minutes: straight to the result screen.
        Intent safe = next(open(BatterySaverActivity.class, null));
        assertStarted(CompleteActivity.class, safe);
        assertEquals(app.getString(R.string.safe_state_safe_full), safe.getStringExtra("title"));

        // Over 25 apps: 111-120 minutes, the danger background.
        List<AppInfo> many = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            AppInfo info = new AppInfo();
            info.packageName = "com.app" + i;
            many.add(info);
        }
        // The static list is set directly and the screen is opened with no intent, so it builds
        // its figures from these 26 entries.
        BatterySaverCompleteActivity.results = many;
        BatterySaverCompleteActivity big = open(BatterySaverCompleteActivity.class, null);
        assertTrue(big.estimatedMinutes >= 111 && big.estimatedMinutes <= 120);
        assertEquals(app.getColor(R.color.main_danger_base_bg), colorOf(big.topLayout));
    }

    @Test
    public void toolbarBackOnTheLastScreenOpensMain() {
        // Frames follow the clock, so the boost screen is still scanning when back is pressed.
        ShadowChoreographer.setPaused(true);
        // Each of these screens is the last one of its flow, and the same toolbar behaviour is
        // checked on all three.
        for (Class<? extends Activity> type : List.of(PhoneBoostActivity.class,
                CpuCoolerCompleteActivity.class, BatterySaverCompleteActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity screen = controller.get();
            Toolbar toolbar = screen.findViewById(R.id.id_toolbar);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The toolbar's navigation button is an ImageButton child, so clicking every
                // ImageButton presses back.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            assertStarted(MainActivity.class, shadowOf(screen).getNextStartedActivity());
            assertTrue(screen.isFinishing());
            // Destroying each screen before the next loop pass keeps one screen's work from
            // running while the following one is checked.
            controller.destroy();
        }
    }
}
