/*
 * Exercises the security scan: from ScanCompleteActivity to ScanResultFragment, its confirm
 * dialogs, the virus list and the item screen. Apps are installed into the shadow package manager
 * with granted permissions. Then either the full scan runs, or showResult hosts the result
 * fragment directly in a plain FragmentActivity with chosen lists and counts. waitFor polls the
 * fragment manager by tag while moving the paused-frame clock. Every test must assign controller,
 * because tearDown destroys it.
 */
package nox.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.boost.clean.cleaner.mi.cpu.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import nox.clean.MyApp;
import nox.clean.activity.fragment.ScanResultFragment;
import nox.clean.core.activity.DialogActivity;
import nox.clean.model.manager.bean.DangerListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.JunkInfo;
import unnamed.PrefsStore;
import unnamed.ScanAnimFragment;
import unnamed.ScanStateHelper;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
    /**
     * Package names installed as the flagged apps.
     */
    private static final String VIRUS = "com.example.virus.placeholder";
    private static final String SPY = "com.example.spy";

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());
    /**
     * Set by every test. tearDown dereferences it, so a test that leaves it null fails in
     * teardown.
     */
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void pauseFrames() {
        // The scan screen's progress ring and Lottie view animate forever: frames only follow the
        // clock, so idling the main looper ends.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // The result list keeps a package-removed receiver until its fragment is destroyed.
        controller.pause().stop().destroy();
    }

    /**
     * Registers CAMERA as a dangerous permission labelled Camera. Then installs pkg with version
     * 1.2, the label pkg + " app", and every listed permission flagged as granted; with no
     * permissions the arrays are empty.
     */
    private void install(String pkg, String... granted) {
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.nonLocalizedLabel = "Camera";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        pm.addPermissionInfo(camera);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg + " app";
        info.requestedPermissions = granted;
        info.requestedPermissionsFlags = new int[granted.length];
        Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        pm.installPackage(info);
    }

    /**
     * A mutable ArrayList, because newInstance takes that type.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Each call moves the clock on by 100 ms.
     */
    private static void idle() {
        // Frames (and so the layout pass that holds back other messages) follow the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Up to 500 rounds of 100 ms clock and 10 ms real sleep. The fragment counts only once it is
     * resumed, not as soon as it is added. fail throws, so null is never returned.
     */
    private Fragment waitFor(String tag) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            Fragment f = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && f.isResumed()) {
                return f;
            }
            Thread.sleep(10);
        }
        fail("no " + tag);
        return null;
    }

    private static List<String> ids(ScanResultFragment f) {
        List<String> ids = new ArrayList<>();
        for (DangerListItem item : f.resultItems) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * The scan result layout supplies R.id.frame and the clean button. commitNow brings the
     * fragment up to the resumed host's state before returning. Either list may be null.
     */
    private ScanResultFragment showResult(ArrayList<String> viruses, ArrayList<String> danger, int clip, int browser, int memory) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().setContentView(R.layout.activity_scan_result);
        ScanResultFragment f = ScanResultFragment.newInstance(viruses, danger, clip, browser, memory);
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.frame, f, "scan_result").commitNow();
        return f;
    }

    /**
     * Matches by id or subtitle: a virus row is found by its package. It builds a fresh view with
     * no convertView, so clicks on it go to the adapter's listeners. Returns null when nothing
     * matches.
     */
    private View row(ScanResultFragment f, String id) {
        for (int i = 0; i < f.resultItems.size(); i++) {
            DangerListItem item = f.resultItems.get(i);
            if (id.equals(item.getId()) || id.equals(item.getSubTitle())) {
                return f.scanResultAdapter.getView(i, null, f.scanResultRecycleView);
            }
        }
        return null;
    }

    private Intent clickRow(ScanResultFragment f, String id) {
        int position = ids(f).indexOf(id);
        // The row is clicked by its position in ids(). An id that is not there gives position -1.
        f.scanResultRecycleView.performItemClick(null, position, position);
        return shadowOf(controller.get()).getNextStartedActivityForResult().intent;
    }

    @Test
    public void scanEndsOnResultListWithVirusAndDangerApps() throws Exception {
        // The four apps are a flagged app with no permissions, one with CAMERA, one with CAMERA
        // that is on the ignore list, and one with nothing. Only SPY is reported as dangerous.
        install(VIRUS);
        install(SPY, Manifest.permission.CAMERA);
        install("com.example.ignored", Manifest.permission.CAMERA);
        install("com.example.plain");
        PrefsStore.putStringSet(app, "SP_DANGER_APP_IGNORE_LIST", new HashSet<>(list("com.example.ignored")));
        // 4 GB total and 1 GB free leave 3 GB in use.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied", "secret"));

        controller = Robolectric.buildActivity(ScanCompleteActivity.class).setup();
        ScanResultFragment result = (ScanResultFragment) waitFor("scan_result");

        assertEquals(list(VIRUS), result.virusAppList);
        assertEquals(list(SPY), result.dangerAppList);
        // 3 GB in use, carried in KB.
        assertEquals(3 << 20, result.memorySize);
        // The virus label fills row 1 and the memory size fills row 3. The problem count matches
        // the five rows and keeps a trailing space.
        assertEquals(Arrays.asList("real_protect", "virus_item", "permission", "memory", "clip"), ids(result));
        assertEquals(VIRUS + " app", result.resultItems.get(1).getTitle());
        assertEquals("3.0 GB", result.resultItems.get(3).getNum());
        assertEquals(app.getString(R.string.result_state_danger), result.scanResultTitleText.getText().toString());
        assertEquals("5 ", result.scanResultProblemsNum.getText().toString());
        assertTrue(PrefsStore.getBoolean(app, "problem_need_scan"));
    }

    @Test
    public void scanWithNothingFoundEndsOnAnimation() throws Exception {
        // With no apps and an empty clipboard, the scan ends on the animation with the safe text
        // and never adds the result fragment.
        controller = Robolectric.buildActivity(ScanCompleteActivity.class).setup();
        ScanAnimFragment anim = (ScanAnimFragment) waitFor("scan_anim");
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("scan_result"));
        assertEquals(app.getString(R.string.scan_anim_safe),
                ((android.widget.TextView) anim.rootView.findViewById(R.id.scan_anim_text)).getText().toString());
    }

    @Test
    public void resultRowsOpenDialogsAndCleanClearsTheRest() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        install(SPY, Manifest.permission.CAMERA);
        // No virus list, SPY as a danger app, clip 1, browser 2 and memory 1 << 20 KB, which shows
        // as 1.0 GB. There is no virus_item row.
        ScanResultFragment f = showResult(null, list(SPY), 1, 2, 1 << 20);
        ShadowActivity host = shadowOf(controller.get());
        assertEquals(Arrays.asList("real_protect", "permission", "memory", "clip", "browser"), ids(f));
        assertEquals("1.0 GB", f.resultItems.get(2).getNum());
        assertEquals("5 ", f.scanResultProblemsNum.getText().toString());

        // A confirmed dialog (OK gives result 11) removes its row; the clipboard one empties the clipboard.
        Intent dialog = clickRow(f, "clip");
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        DialogActivity ask = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        ask.findViewById(R.id.dialog_ok).performClick();
        assertTrue(ask.isFinishing());
        // The dialog's own result code is fed back to the host as the result of that request.
        host.receiveResult(dialog, shadowOf(ask).getResultCode(), null);
        assertFalse(ids(f).contains("clip"));
        assertEquals(0, JunkInfo.getJunkCount(app));
        // Result 11 is given directly, without building the dialog, and removes the memory row.
        host.receiveResult(clickRow(f, "memory"), 11, null);
        assertFalse(ids(f).contains("memory"));
        // A cancelled one keeps it.
        host.receiveResult(clickRow(f, "browser"), 0, null);
        assertTrue(ids(f).contains("browser"));

        // The permission row opens VirusCompleteActivity with the danger packages.
        Intent virusList = clickRow(f, "permission");
        assertEquals(VirusCompleteActivity.class.getName(), virusList.getComponent().getClassName());
        assertEquals(list(SPY), virusList.getStringArrayListExtra("packages"));

        // Set beforehand so that the clean can be seen clearing it. Clean empties the rows, shows
        // the animation, records a scan time and adds the danger apps to the ignore list.
        PrefsStore.putBoolean(app, "problem_need_scan", true);
        controller.get().findViewById(R.id.scan_clean_button).performClick();
        waitFor("scan_anim");
        assertTrue(f.resultItems.isEmpty());
        assertNotEquals(0L, PrefsStore.getLong(app, "scan_system_time"));
        assertFalse(PrefsStore.getBoolean(app, "problem_need_scan"));
        assertTrue(PrefsStore.getStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains(SPY));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void virusRowsUninstallIgnoreAndLeaveOnBroadcast() throws Exception {
        install(VIRUS);
        install("com.example.trojan.placeholder");
        ScanResultFragment f = showResult(list(VIRUS, "com.example.trojan.placeholder"), null, 0, 0, 0);

        // A long app name keeps to one line before the buttons.
        View virusRow = row(f, VIRUS);
        // A width of exactly 320 px with unspecified height lets the row take its natural height.
        virusRow.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        virusRow.layout(0, 0, 320, virusRow.getMeasuredHeight());
        TextView name = virusRow.findViewById(R.id.virus_app_name);
        assertEquals(1, name.getLineCount());
        assertTrue(name.getRight() <= virusRow.findViewById(R.id.virus_ignore_button).getLeft());

        row(f, VIRUS).findViewById(R.id.virus_uninstall_button).performClick();
        Intent uninstall = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + VIRUS, uninstall.getDataString());
        // The broadcast stands in for the uninstall. Idling delivers it, which removes that app's
        // row and leaves the other virus row.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + VIRUS)));
        idle();
        assertEquals(Arrays.asList("real_protect", "virus_item"), ids(f));

        // Ignoring stores the package in the virus ignore list and removes its row. Enabling real
        // protection then marks the app optimized, empties the list and brings up the animation.
        row(f, "com.example.trojan.placeholder").findViewById(R.id.virus_ignore_button).performClick();
        assertTrue(PrefsStore.getStringSet(app, "SP_VIRUS_APP_IGNORE_LIST").contains("com.example.trojan.placeholder"));
        assertEquals(Arrays.asList("real_protect"), ids(f));

        row(f, "real_protect").findViewById(R.id.real_protect_enable_button).performClick();
        assertTrue(ScanStateHelper.isOptimized(app));
        waitFor("scan_anim");
    }

    @Test
    public void cleanAfterAnotherAppsRemovalUninstallsTheVirusAndItsRemovalEndsOnAnimation() throws Exception {
        install(VIRUS);
        ScanResultFragment f = showResult(list(VIRUS), null, 1, 0, 0);
        // The removal of an unrelated app leaves the list as it was. Clean then clears the clip
        // row and starts the uninstall for the virus.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        idle();
        controller.get().findViewById(R.id.scan_clean_button).performClick();
        assertEquals(Arrays.asList("virus_item"), ids(f));
        assertEquals("package:" + VIRUS, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getDataString());
        // Its removal empties the list: the animation follows.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + VIRUS)));
        waitFor("scan_anim");
    }

    @Test
    public void virusListIgnoresOrUninstallsTheSelectedApps() {
        install("com.example.a");
        install("com.example.b");
        // com.example.gone is not installed, so the list shows only the two installed apps.
        Intent intent = new Intent(app, VirusCompleteActivity.class).putExtra("id", 2)
                .putStringArrayListExtra("packages", list("com.example.a", "com.example.b", "com.example.gone"));
        VirusCompleteActivity ignore = Robolectric.buildActivity(VirusCompleteActivity.class, intent).setup().get();
        assertEquals(2, ignore.listView.getAdapter().getCount());
        // Ignore adds every shown app to the danger ignore list and finishes.
        ignore.findViewById(R.id.virus_ignore_layout).performClick();
        assertEquals(new HashSet<>(list("com.example.a", "com.example.b")),
                PrefsStore.getStringSet(app, "SP_DANGER_APP_IGNORE_LIST"));
        assertTrue(ignore.isFinishing());

        controller = Robolectric.buildActivity(VirusCompleteActivity.class, intent).setup();
        VirusCompleteActivity list = (VirusCompleteActivity) controller.get();
        // An app ignored on its detail screen (result 100) leaves the list and the selection.
        list.listView.performItemClick(null, 0, 0);
        // The item screen is opened for a result with the chosen package. Result 100 removes that
        // app.
        Intent item = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("com.example.a", item.getStringExtra("package"));
        shadowOf(list).receiveResult(item, 100, null);
        assertEquals(1, list.apps.size());
        // Only the remaining app gets an ACTION_DELETE. The loop drains every started intent and
        // keeps only the deletes.
        list.findViewById(R.id.virus_uninstall_layout).performClick();
        List<String> uninstalled = new ArrayList<>();
        for (Intent i; (i = shadowOf(list).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DELETE.equals(i.getAction())) {
                uninstalled.add(i.getDataString());
            }
        }
        assertEquals(list("package:com.example.b"), uninstalled);
        assertTrue(list.isFinishing());

        // Re-created while an item screen is open, the list takes that screen's result.
        Bundle saved = new Bundle();
        controller = Robolectric.buildActivity(VirusCompleteActivity.class, intent).setup();
        ((VirusCompleteActivity) controller.get()).listView.performItemClick(null, 0, 0);
        // State is saved while the item screen is open, and a new instance is built from that
        // state. The test passes as long as delivering result 100 throws nothing.
        controller.saveInstanceState(saved).pause().stop().destroy();
        controller = Robolectric.buildActivity(VirusCompleteActivity.class, intent).setup(saved);
        ((VirusCompleteActivity) controller.get()).onActivityResult(2, 100, null);
    }

    @Test
    public void virusItemShowsTheAppAndIgnoresIt() {
        install(SPY, Manifest.permission.CAMERA);
        Intent intent = new Intent(app, VirusItemActivity.class).putExtra("id", 2).putExtra("package", SPY);
        controller = Robolectric.buildActivity(VirusItemActivity.class, intent).setup();
        VirusItemActivity item = (VirusItemActivity) controller.get();
        // The screen shows the app's label, its version name and its granted permission by label.
        assertEquals(SPY + " app", item.nameText.getText().toString());
        assertEquals("1.2", item.numText.getText().toString());
        assertEquals("Camera", item.permissionListView.getAdapter().getItem(0));

        // Ignore adds the app to the danger ignore list, sets result 100 (the code the list screen
        // treats as ignored) and finishes.
        item.findViewById(R.id.virus_item_ignore_layout).performClick();
        assertTrue(PrefsStore.getStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains(SPY));
        assertEquals(100, shadowOf(item).getResultCode());
        assertTrue(item.isFinishing());
    }
}
