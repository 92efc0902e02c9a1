/*
 * Robolectric tests for notification history. The listener service moves other apps' notifications
 * into a static history list. The history screen shows that list only once listener access is
 * granted. Row taps, swipes, clear-all and stale positions keep the screen's list and the
 * monitor's list in step and broadcast the deleted position. Access is granted by writing the
 * secure setting, so tests that need it call grantAccess before building screens. The guide, entry
 * and ad screens and the install receiver are covered too. Before each test the monitor state and
 * the package filter are reset, and after each test any handed ad is dropped.
 */
package com.android.notificationlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdManager;
import unnamed.NotificationSdk;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * NotificationMonitor's list and position are static fields that outlast a test, so counts and
     * the -1 position start fresh here.
     */
    @Before
    public void reset() {
        NotificationMonitor.notificationList.clear();
        NotificationMonitor.currentPosition = -1;
        // What MyApp's start put in the filter: the app's own package.
        NotificationSdk.filterPackages.retainAll(List.of(app.getPackageName()));
    }

    @After
    public void dropAd() {
        // Removes the ad handed in by the ad test so a later AdActivity finds none.
        AdManager.getInstance().setAd(null);
    }

    private void grantAccess() {
        // Lists this app's NotificationMonitor as package/class in the listener setting, so a
        // following create or resume sees access granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationMonitor.class.getName());
    }

    /**
     * Builds a history row with a fixed post time and content derived from the title ("Mail" gives
     * "Mail text"). The intent may be null for rows that open nothing.
     */
    private static HistoryBean bean(String title, PendingIntent intent) {
        HistoryBean bean = new HistoryBean();
        bean.title = title;
        bean.content = title + " text";
        bean.postTime = 1700000000000L;
        bean.pendingIntent = intent;
        return bean;
    }

    /**
     * Builds a notification posted by pkg with the given id and title, text "hello" and post time
     * 42, which the monitor copies into its HistoryBean.
     */
    private static StatusBarNotification posted(String pkg, int id, String title) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText("hello").build();
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, 42L);
    }

    /**
     * Sends a down and an up at the same instant and height, so only the x distance differs: 2 px
     * reads as a tap and 190 px as a swipe. Idling the main looper then runs whatever the row
     * posted.
     */
    private static void touch(View row, float downX, float upX) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, upX, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the newest broadcast is a delete and returns its position. The default 99
     * matches no expected value, so a missing extra fails the caller.
     */
    private int lastDeletedPosition() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("notification.delete", last.getAction());
        return last.getIntExtra("position", 99);
    }

    /**
     * Without access the screen shows the great state and an empty adapter even though the monitor
     * holds a row; pause and resume re-check access and load it.
     */
    @Test
    public void historyShowsGreatStateWithoutAccessAndListsWithAccess() {
        NotificationMonitor.notificationList.add(bean("Mail", null));
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.greatStateLayout.getVisibility());
        assertEquals(View.GONE, activity.listViewLayout.getVisibility());
        assertEquals(app.getString(R.string.mnmn_notification_great_state), activity.greatStateText.getText().toString());
        assertEquals(0, activity.adapter.getCount());

        grantAccess();
        controller.pause().resume();
        assertEquals(1, activity.adapter.getCount());
        assertEquals(View.GONE, activity.greatStateLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.listViewLayout.getVisibility());
        View row = activity.adapter.getView(0, null, activity.historyListView);
        assertEquals("Mail", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The time column is the post time formatted as HH:mm in the default time zone, so the
        // expected text is built the same way.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(1700000000000L)),
                ((TextView) row.findViewById(R.id.tv_data)).getText().toString());
    }

    @Test
    public void rowsOpenDeleteAndClearAlongWithTheMonitor() {
        grantAccess();
        Robolectric.buildService(NotificationMonitor.class).create();
        // Only row "a" carries a PendingIntent, to GuidActivity, so tapping it shows up as a
        // started activity.
        Intent target = new Intent(app, GuidActivity.class);
        PendingIntent pi = PendingIntent.getActivity(app, 0, target, PendingIntent.FLAG_IMMUTABLE);
        for (String title : new String[] {"a", "b", "c"}) {
            NotificationMonitor.notificationList.add(bean(title, title.equals("a") ? pi : null));
        }
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        // tap on row 0 sends its intent and removes it here and in the monitor
        touch(activity.adapter.getView(0, null, activity.historyListView).findViewById(R.id.deleteItemView), 10, 12);
        // The tap fired the row's intent, broadcast position 0 and dropped "a" from both lists,
        // leaving "b" as row 0.
        assertEquals(GuidActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, lastDeletedPosition());
        assertEquals("b", activity.notifications.get(0).title);
        assertEquals(2, NotificationMonitor.notificationList.size());

        // swipe on row 1 deletes it
        touch(activity.adapter.getView(1, null, activity.historyListView).findViewById(R.id.deleteItemView), 10, 200);
        // Row 1 is now "c"; the swipe deletes it at position 1, leaving only "b".
        assertEquals(1, lastDeletedPosition());
        assertEquals(1, activity.notifications.size());
        assertEquals("b", NotificationMonitor.notificationList.get(0).title);

        // clear all
        activity.findViewById(R.id.clear_all_button).performClick();
        // Clear-all broadcasts -1 instead of a position and empties both lists once the looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, lastDeletedPosition());
        assertTrue(activity.notifications.isEmpty());
        assertTrue(NotificationMonitor.notificationList.isEmpty());
        assertEquals(View.VISIBLE, activity.greatStateLayout.getVisibility());

        // a stale position clears all and broadcasts -1
        NotificationMonitor.notificationList.add(bean("d", null));
        // The screen's list gets the same bean object the monitor holds, as a normal load would
        // give it.
        activity.notifications.add(NotificationMonitor.notificationList.get(0));
        // Position 3 is past the single row, so the clear-all path runs.
        HistoryActivity.callOpenNotification(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, lastDeletedPosition());
        assertTrue(activity.notifications.isEmpty());
        assertTrue(NotificationMonitor.notificationList.isEmpty());
        assertEquals(-1, NotificationMonitor.currentPosition);
    }

    @Test
    public void monitorMovesOtherAppsNotificationsFromTheBarAndLeavesTheAppsOwn() throws Exception {
        grantAccess();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();

        // Chat and mail posts should leave the bar and enter history, while the app's own reminder
        // stays posted and unrecorded.
        for (StatusBarNotification sbn : new StatusBarNotification[] {posted("com.example.chat", 1, "Hi"),
                posted(app.getPackageName(), 1, "Reminder"), posted("com.example.chat", 2, "Yo"),
                posted("com.example.mail", 1, "Mail")}) {
            // Adding to the shadow first makes the notification active, so the monitor can cancel
            // it and getActiveNotifications shows what is left.
            shadowOf(monitor).addActiveNotification(sbn);
            monitor.onNotificationPosted(sbn);
        }
        StatusBarNotification[] bar = monitor.getActiveNotifications();
        assertEquals(1, bar.length);
        assertEquals(app.getPackageName(), bar[0].getPackageName());
        // Three foreign posts in post order; the own-package post is skipped by the filter set in
        // reset.
        assertEquals(3, NotificationMonitor.notificationList.size());
        HistoryBean bean = NotificationMonitor.notificationList.get(0);
        assertEquals("Hi", bean.title);
        assertEquals("hello", bean.content);
        assertEquals(42L, bean.postTime);
        // currentPosition is the index of the newest entry, so three entries give 2.
        assertEquals(2, NotificationMonitor.currentPosition);

        // the open history screen reloads on "notificition.come"
        for (int i = 0; i < 200 && activity.notifications.isEmpty(); i++) {
            // The reload can arrive after the posts return, so this polls up to 200 × 10 ms,
            // idling the main looper each round, until the screen has rows.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(bean, activity.notifications.get(0));
        assertEquals(3, activity.notifications.size());
        assertEquals(View.VISIBLE, activity.listViewLayout.getVisibility());
    }

    @Test
    public void guideOpensAccessSettingsAndMovesOnOnceGranted() {
        ActivityController<GuidActivity> controller = Robolectric.buildActivity(GuidActivity.class).setup();
        GuidActivity guide = controller.get();
        TextView text = guide.findViewById(R.id.guide_text);
        assertTrue(text.getText().toString().contains(app.getString(R.string.app_name)));
        // Before access, the guide names the app, sends the user to the listener settings and
        // stays open.
        text.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(guide.isFinishing());

        grantAccess();
        // With access, resuming moves the guide on to NotificationActivity and finishes it; that
        // screen then forwards to HistoryActivity and finishes itself.
        controller.pause().resume();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        NotificationActivity entry = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        assertEquals(HistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void installReceiverSavesLabelsOrClearsForFilteredPackages() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        // a styled label, not a plain String
        android.text.SpannableString label = new android.text.SpannableString("Game");
        label.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 4, 0);
        info.applicationInfo.nonLocalizedLabel = label;
        // The receiver must take the label's text from a CharSequence, not cast it to a String.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));

        new AppInstallReceiver().onReceive(app, added);
        // The label's plain text, "Game", lands at the end of the comma-separated appname value.
        assertEquals("aa,aa,Game", app.getSharedPreferences("notificationapp", 0).getString("appname", null));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(1111, new Notification.Builder(app, "c").build());
        NotificationMonitor.notificationList.add(bean("x", null));
        NotificationMonitor.currentPosition = 0;
        // An add for a package in filterPackages (the app itself) clears history, resets the
        // position and cancels notification 1111, leaving the saved names untouched.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        assertTrue(NotificationMonitor.notificationList.isEmpty());
        assertEquals(-1, NotificationMonitor.currentPosition);
        assertNull(shadowOf(manager).getNotification(1111));
        assertEquals("aa,aa,Game", app.getSharedPreferences("notificationapp", 0).getString("appname", null));
    }

    @Test
    public void adScreenLoadsAHandedAdAfterFadingInAndClosesOnBack() {
        View adView = new View(app);
        AdManager.getInstance().setAd(() -> adView);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Lets the screen's delayed work run for up to one second, after which the handed view is
        // the layout's first child.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertSame(adView, activity.adLayout.getChildAt(0));

        activity.backButton.performClick();
        assertEquals(0, activity.adLayout.getChildCount());
        assertTrue(activity.isFinishing());
        AdManager.getInstance().setAd(null);
        // With no ad handed in, loading again adds nothing and does not fail.
        AdActivity.callLoadAd(activity);
        assertEquals(0, activity.adLayout.getChildCount());
    }
}
