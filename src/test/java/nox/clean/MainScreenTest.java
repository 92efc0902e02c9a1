/*
 * Drives the main screen and the screens it opens in Robolectric. Each check builds an activity,
 * runs the paused main looper's clock forward with idle so that posted delays fire, and then reads
 * the application's queue of started intents to see where an action led. Scenarios are staged by
 * writing values to PrefsStore before an activity is built, so within one test earlier writes
 * carry into every activity built later. The last two tests also wait on real background threads:
 * the storage scanner and the HTTP client's dispatcher.
 */
package nox.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.notificationlibrary.GuidActivity;
import com.boost.clean.cleaner.mi.cpu.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import nox.adcore.outside.aio.service.Charger;
import nox.clean.activity.AboutUsActivity;
import nox.clean.activity.BatterySaverActivity;
import nox.clean.activity.CocoJunkFilesNewActivity;
import nox.clean.activity.CompleteActivity;
import nox.clean.activity.CpuCoolerActivity;
import nox.clean.activity.FeedbackActivity;
import nox.clean.activity.MainActivity;
import nox.clean.activity.MoreFunctionActivity;
import nox.clean.activity.PhoneBoostActivity;
import nox.clean.activity.ScanCompleteActivity;
import nox.clean.activity.ShoutCutSplashActivity;
import nox.clean.activity.SplashActivity;
import nox.clean.core.activity.SettingsActivity;
import nox.clean.core.activity.UpgradeActivity;
import nox.clean.otheractivity.QuitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChargerConfig;
import unnamed.ChargerHelper;
import unnamed.HttpClientManager;
import unnamed.PrefsStore;
import unnamed.StorageScanner;
import unnamed.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The application shadow records every startActivity made by any activity in this process, so
     * next() can read the started intents for all screens from one place.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * One minute in milliseconds, used both as a configured interval and to move stored times into
     * the past.
     */
    private static final long MINUTE = 60000L;

    /**
     * Runs every main-looper task that falls due within the next ms of the fake clock; idle(0)
     * runs only the tasks that are already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pops the oldest started intent and returns its class name, or null when the queue is empty.
     * Each call consumes one intent. Only explicit intents work here, because an implicit one has
     * no component; tests read the market and chooser intents straight from the queue for that
     * reason.
     */
    private String next(Activity activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The main screen, its start-up requests (storage permission) taken off the started list. */
    private MainActivity main() {
        // setup() runs the whole create, start, resume and visible sequence. The 100 ms idle lets
        // start-up posts run. The drain loop then empties the queue, so the next next() sees only
        // what the test itself triggers, and idle(0) runs anything that a pulled start made due.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle(0);
        }
        return activity;
    }

    @Test
    public void splashesOpenMainAfterDelayAndShortcutSplashKeepsItsLimit() {
        // The plain splash starts MainActivity after roughly 3 s: nothing has started at 2900 ms,
        // and by 3100 ms the start is there and the splash is finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2900);
        assertNull(next(splash));
        idle(200);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Default limit 0: shown once (3 s, count and time recorded), then skipped (2 s, nothing recorded).
        ShoutCutSplashActivity first = Robolectric.buildActivity(ShoutCutSplashActivity.class).setup().get();
        // Kept so that later writes can move the last-shown time back relative to the real show.
        long shownAt = PrefsStore.getLong(app, "SP_SPLASH_SHOW_LAST_TIME");
        assertEquals(1, PrefsStore.getInt(app, "SP_SPLASH_SHOW_SUM"));
        // 2500 ms gives no start and 3100 ms does, which matches the 3 s shown path.
        idle(2500);
        assertNull(next(first));
        idle(600);
        assertEquals(MainActivity.class.getName(), next(first));
        // The app reads the wall clock itself: earlier times are stored instead of waiting.
        PrefsStore.putLong(app, "SP_SPLASH_SHOW_LAST_TIME", shownAt - 2 * 3600000L);
        // Neither the count nor the time changes, which shows that the shown path was not taken
        // this time. A 2100 ms idle is then enough for the start.
        ShoutCutSplashActivity second = Robolectric.buildActivity(ShoutCutSplashActivity.class).setup().get();
        assertEquals(1, PrefsStore.getInt(app, "SP_SPLASH_SHOW_SUM"));
        assertEquals(shownAt - 2 * 3600000L, PrefsStore.getLong(app, "SP_SPLASH_SHOW_LAST_TIME"));
        idle(2100);
        assertEquals(MainActivity.class.getName(), next(second));

        // Limit 2, interval 1 min: shown again only once the interval has passed.
        PrefsStore.putInt(app, "show_splash_time", 2);
        PrefsStore.putLong(app, "show_splash_interval", MINUTE);
        // Worked trace with limit 2 and interval 60000. The first call passes because the last
        // show was 2 h ago; it records now and the sum becomes 2. The second call fails because
        // only milliseconds have passed. Moving the time back to 60001 ms ago lets the third call
        // pass and the sum reach 3.
        assertTrue(second.shouldShowSplash());
        assertFalse(second.shouldShowSplash());
        PrefsStore.putLong(app, "SP_SPLASH_SHOW_LAST_TIME", System.currentTimeMillis() - MINUTE - 1);
        assertTrue(second.shouldShowSplash());
        assertEquals(3, PrefsStore.getInt(app, "SP_SPLASH_SHOW_SUM"));
    }

    /**
     * The score is checked against an inclusive band rather than an exact value. The background
     * must be a GradientDrawable, or the cast throws.
     */
    private void assertState(MainActivity activity, int low, int high, int message, int colour) {
        int score = Integer.parseInt(activity.scanningScoreText.getText().toString());
        assertTrue(score + " in " + low + "-" + high, score >= low && score <= high);
        assertEquals(activity.getString(message), activity.tvState.getText().toString());
        GradientDrawable background = (GradientDrawable) activity.layoutTop.getBackground();
        assertEquals(activity.getColor(colour), background.getColor().getDefaultColor());
    }

    @Test
    public void mainScreenShowsScoreAndStateFromScanFlags() {
        MainActivity activity = main();
        // Fresh preferences mean the app counts as never scanned: a score of 40-60, the danger
        // colour and hasDanger set.
        assertState(activity, 40, 60, R.string.message_never, R.color.main_danger);
        assertTrue(activity.hasDanger);

        // Each following case builds a new main screen, and it re-reads the flags left set by the
        // case before. A last scan 25 h ago gives 60-80 with the 12-hour message.
        PrefsStore.putBoolean("never_scan", false);
        PrefsStore.putLong(app, "scan_system_time", System.currentTimeMillis() - 25 * 60 * MINUTE);
        activity = main();
        assertState(activity, 60, 80, R.string.message_tiem_12, R.color.main_risk);

        // With the 12-hour flag off, a scan time of now and the problem flag on, the screen shows
        // 20-40 in the danger colour.
        PrefsStore.putBoolean("12_hour_no_need_scan", false);
        PrefsStore.putLong(app, "scan_system_time", System.currentTimeMillis());
        PrefsStore.putBoolean("problem_need_scan", true);
        activity = main();
        assertState(activity, 20, 40, R.string.message_top_danger, R.color.main_danger);

        // With every flag clear, the screen reports 95-100, safe, and hasDanger is false.
        PrefsStore.putBoolean("problem_need_scan", false);
        activity = main();
        assertState(activity, 95, 100, R.string.message_title_secure, R.color.main_safe);
        assertFalse(activity.hasDanger);
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        MainActivity activity = main();
        // Each tool button starts its own screen. This first booster click opens
        // PhoneBoostActivity because no booster time is stored yet.
        activity.batterySaverBtn.performClick();
        assertEquals(BatterySaverActivity.class.getName(), next(activity));
        activity.cpuCoolerBtn.performClick();
        assertEquals(CpuCoolerActivity.class.getName(), next(activity));
        activity.junkFileBtn.performClick();
        assertEquals(CocoJunkFilesNewActivity.class.getName(), next(activity));
        activity.phoneBoostBtn.performClick();
        assertEquals(PhoneBoostActivity.class.getName(), next(activity));

        // A booster run 4 minutes ago sends the button to the result screen, with type 3, instead
        // of a new boost.
        PrefsStore.putLong(app, "phone_booster_time", System.currentTimeMillis() - 4 * MINUTE);
        activity.phoneBoostBtn.performClick();
        Intent complete = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(3, complete.getIntExtra("type", 0));

        // The ball opens the scan screen with the background extra set to true.
        activity.ball.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanCompleteActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("background", false));

        // The result screen shows its title and goes back to the main screen.
        CompleteActivity result = Robolectric.buildActivity(CompleteActivity.class, complete).setup().get();
        assertEquals(result.getString(R.string.safe_state_phone_booster),
                ((TextView) result.findViewById(R.id.complete_title)).getText().toString());
        // The result screen's back press returns to the main screen and finishes the result
        // screen.
        result.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void firstLaunchRecordsInstallAndEveryThirdOpenCreatesShortcutOnce() {
        MainActivity activity = main();
        // The first onCreate writes the install record: version code 1, the new-user and
        // new-install flags, an install time and a push limit of 3.
        assertEquals(1, PrefsStore.getInt(app, "init_version_code"));
        assertTrue(PrefsStore.getBoolean(app, "init_is_new_user"));
        assertTrue(PrefsStore.getBoolean(app, "init_is_new_install"));
        assertTrue(PrefsStore.getLong(app, "init_install_system_time") > 0);
        assertEquals(3, PrefsStore.getInt(app, "config_push_current_max_day_times"));

        // onCreate counted the first open; opens at counts 3, 6, ... create it unless already made.
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // According to the assertions, the six calls below see counts 1 to 6. The call at count 3
        // is skipped because the flag is set, and the call at count 6 pins the shortcut.
        activity.checkFirstOpenShortcut();
        activity.checkFirstOpenShortcut();
        PrefsStore.putBoolean("SP_HAVE_CREATE_SHOUT_CUT", true);
        activity.checkFirstOpenShortcut();
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        PrefsStore.putBoolean("SP_HAVE_CREATE_SHOUT_CUT", false);
        activity.checkFirstOpenShortcut();
        activity.checkFirstOpenShortcut();
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        activity.checkFirstOpenShortcut();
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(ShoutCutSplashActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        // The flag is set once the shortcut is made, so later counts that are multiples of 3 skip
        // creation.
        assertTrue(PrefsStore.getBoolean(app, "SP_HAVE_CREATE_SHOUT_CUT"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A first back press only shows the toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.double_click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the last press 2100 ms into the past puts it outside the two-second window, so
        // the next press counts as a first press again.
        activity.lastBackPressTime = System.currentTimeMillis() - 2100;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // This press comes right after the previous one, within the window, so it finishes the
        // screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        // With the exit flag on, a single back press opens QuitActivity. That screen's quit button
        // finishes both itself and the main screen.
        PrefsStore.putBoolean("show_exit_ad_activity", true);
        MainActivity other = main();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(QuitActivity.class.getName(), next(other));
        QuitActivity quit = Robolectric.buildActivity(QuitActivity.class).setup().get();
        quit.findViewById(R.id.quit_btn).performClick();
        assertTrue(quit.isFinishing());
        assertTrue(other.isFinishing());
    }

    /**
     * Finds the toolbar's navigation icon as its first ImageButton child. Returns null if there is
     * none, and the caller would then throw.
     */
    private View navigationButton(MainActivity activity) {
        ViewGroup toolbar = activity.idToolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the drawer's slide to its end (the host draws no frames). */
    private void settle(MainActivity activity) {
        // 40 steps of 20 ms, plus a final 100 ms, give 900 ms of clock. Each computeScroll call
        // advances the drawer's scroller by hand.
        for (int i = 0; i < 40; i++) {
            idle(20);
            activity.drawerLayout.computeScroll();
        }
        idle(100);
    }

    @Test
    public void drawerTogglesAndItsItemsOpenTheirScreens() {
        MainActivity activity = main();
        // The first click opens the drawer at the start edge and the second click closes it.
        navigationButton(activity).performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        navigationButton(activity).performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

        activity.findViewById(R.id.navigation_feedback_layout).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(activity));
        // Stars 1 to 4 lead to the feedback form. Star 5 sends the user to the market page for
        // this package instead, through an implicit intent.
        for (int star : new int[]{R.id.ima1, R.id.ima2, R.id.ima3, R.id.ima4}) {
            activity.findViewById(star).performClick();
            assertEquals(FeedbackActivity.class.getName(), next(activity));
        }
        activity.findViewById(R.id.ima5).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.navigation_setting_layout).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity));
        activity.findViewById(R.id.navigation_share_layout).performClick();
        // Share opens the system chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        // With no stored upgrade config, the button shows the no-update toast and starts nothing.
        activity.findViewById(R.id.navigation_update_layout).performClick();
        assertEquals(app.getString(R.string.upgrade_no_update), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        // A version_code of 1 equals the installed code recorded above, so nothing starts. Code 2
        // is newer: it opens UpgradeActivity, sets both counters to 1 and carries the title
        // through.
        PrefsStore.putString(app, "config_upgrade", "{\"version_code\":1}");
        activity.findViewById(R.id.navigation_update_layout).performClick();
        assertNull(next(activity));
        PrefsStore.putString(app, "config_upgrade", "{\"version_code\":2,\"activity_title\":\"New\"}");
        activity.findViewById(R.id.navigation_update_layout).performClick();
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(1, PrefsStore.getInt(app, "update_day_times_max"));
        assertEquals(1, PrefsStore.getInt(app, "current_version_times_max"));
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        assertEquals("New", ((TextView) screen.findViewById(R.id.upgrade_title)).getText().toString());
    }

    @Test
    public void moreFunctionRowsOpenTheirTools() {
        MainActivity main = main();
        // The toolbar menu opens MoreFunctionActivity. That screen is then built on its own to
        // test its rows.
        main.toolbarMenu.performClick();
        assertEquals(MoreFunctionActivity.class.getName(), next(main));
        MoreFunctionActivity activity = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        activity.batterySaverBtn.performClick();
        assertEquals(BatterySaverActivity.class.getName(), next(activity));
        activity.cpuCoolerBtn.performClick();
        assertEquals(CpuCoolerActivity.class.getName(), next(activity));
        activity.junkCleanBtn.performClick();
        assertEquals(CocoJunkFilesNewActivity.class.getName(), next(activity));
        activity.phoneBoosterBtn.performClick();
        assertEquals(PhoneBoostActivity.class.getName(), next(activity));
        activity.scanFunctionBtn.performClick();
        assertEquals(ScanCompleteActivity.class.getName(), next(activity));
        activity.notificationCleanerBtn.performClick();
        // The notification cleaner row starts GuidActivity.
        assertEquals(GuidActivity.class.getName(), next(activity));
        // A booster time of now turns the booster row into a start of the result screen.
        PrefsStore.putLong(app, "phone_booster_time", System.currentTimeMillis());
        activity.phoneBoosterBtn.performClick();
        assertEquals(CompleteActivity.class.getName(), next(activity));
    }

    @Test
    public void settingsSwitchChargerScreenAndOpenAbout() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox charger = activity.findViewById(R.id.setting_charger_switch);
        // The charger switch starts checked, and unchecking it turns ChargerHelper off at once.
        assertTrue(charger.isChecked());
        charger.setChecked(false);
        assertFalse(ChargerHelper.isEnabled());

        // A new process: fresh static config, then MyApp's start hands the stored switch back.
        ChargerHelper.setConfig(new ChargerConfig(), null);
        app.initChargeAd();
        charger = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.setting_charger_switch);
        assertFalse(charger.isChecked());
        // Clicking toggles the switch back on, and the stored enabled flag follows.
        charger.performClick();
        assertTrue(PrefsStore.getBoolean(app, Charger.KEY_ENABLED, false));
        // The first settings screen is still alive, so its about row is used.
        activity.findViewById(R.id.setting_about_layout).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(activity));
    }

    /**
     * Polls the running flag every 50 ms, for at most about 5 s. It returns quietly on timeout and
     * leaves the failure to the following assertion.
     */
    private void awaitScan(StorageScanner scanner) throws InterruptedException {
        for (int i = 0; i < 100 && scanner.running; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void storageGrantStartsTheStorageScan() throws Exception {
        MainActivity activity = main();
        StorageScanner scanner = StorageScanner.getInstance();
        // Waits out any scan the main screen's start may have begun, so that it cannot overwrite
        // the reset total below.
        awaitScan(scanner);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "a.bin"))) {
            out.write(new byte[10]);
        }
        String[] asked = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        scanner.totalSize = 0;
        // In the result codes, -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. With the write
        // permission denied, the total stays 0.
        activity.onRequestPermissionsResult(1, asked, new int[]{-1, 0, 0});
        awaitScan(scanner);
        assertEquals(0, scanner.totalSize);
        // With all three granted, a scan runs and counts at least the 10-byte file.
        activity.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0});
        awaitScan(scanner);
        assertTrue(scanner.totalSize >= 10);
    }

    /**
     * The first 100 ms gives an enqueued call time to be dispatched, so that the running count is
     * not read as 0 too early. After that it polls for up to about 5 s.
     */
    private void awaitCalls() throws InterruptedException {
        Thread.sleep(100);
        for (int i = 0; i < 100 && HttpClientManager.getInstance().client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void updateCheckerStoresFetchedConfigAndKeepsItOnFailure() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL. body is an
        // array so that the handler lambda sees the replacements made later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] body = {"{\"version_code\":7,\"service_request_time\":30}"};
        // Every request gets status 200 with the current body and an exact content length.
        server.createContext("/upgrade", exchange -> {
            byte[] bytes = body[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Clearing both singletons makes getInstance build new ones inside this test.
        HttpClientManager.instance = null;
        UpdateChecker.instance = null;
        PrefsStore.putString(app, "upgrade_config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upgrade?app=1");
        UpdateChecker.getInstance(app).check();
        awaitCalls();
        // The fetched body is stored exactly as received.
        String stored = PrefsStore.getString(app, "config_upgrade");
        assertEquals("{\"version_code\":7,\"service_request_time\":30}", stored);

        // An invalid body, and then a server that is stopped so the request fails, both leave the
        // stored config as it was.
        body[0] = "not json";
        UpdateChecker.getInstance(app).check();
        awaitCalls();
        server.stop(0);
        UpdateChecker.getInstance(app).check();
        awaitCalls();
        assertEquals(stored, PrefsStore.getString(app, "config_upgrade"));
    }
}
