/*
 * Collects other apps' notifications into a static list shared with the history screen, and clears
 * them from the status bar. Each posted notification becomes a HistoryBean appended to
 * notificationList, unless its package is in NotificationSdk.filterPackages. It is then cancelled,
 * and a broadcast limited to this package tells the screen. A receiver that lives as long as the
 * service deletes entries on request. currentPosition is recomputed as size - 1 after every
 * change, so it always points at the last entry or is -1.
 */
package com.android.notificationlibrary;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

import unnamed.NotificationSdk;

/**
 * Notification listener that moves other apps' notifications out of the status bar into
 * notificationList and tells the history screen ("notificition.come"); "notification.delete"
 * removes one position, -1 all.
 */
public class NotificationMonitor extends NotificationListenerService {

    /**
     * Static, so the screens read the same list; it lives as long as the process, not just the
     * service.
     */
    public static ArrayList<HistoryBean> notificationList = new ArrayList<>();
    /** Index of the newest collected notification, -1 when none. */
    public static int currentPosition = -1;

    /**
     * A negative or missing position (default -1) clears everything, and a position at or past the
     * size is ignored; e.g. with size 3, position 1 removes the middle entry and currentPosition
     * becomes 1.
     */
    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", -1);
            if (position < 0) {
                notificationList.clear();
            } else if (position < notificationList.size()) {
                notificationList.remove(position);
            }
            currentPosition = notificationList.size() - 1;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so deletions are handled only while the
        // service runs.
        registerReceiver(deleteReceiver, new IntentFilter("notification.delete"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        // Filtered packages stay in the status bar and are never collected.
        if (NotificationSdk.filterPackages.contains(pkg)) {
            return;
        }
        Notification notification = sbn.getNotification();
        HistoryBean bean = new HistoryBean();
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        // Extras may lack a title or text; those fields then stay null instead of becoming
        // strings.
        bean.title = title == null ? null : title.toString();
        bean.content = text == null ? null : text.toString();
        bean.postTime = sbn.getPostTime();
        bean.pendingIntent = notification.contentIntent;
        try {
            // A package that cannot be resolved leaves the icon null rather than dropping the
            // notification.
            bean.drawable = getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            bean.drawable = null;
        }
        notificationList.add(bean);
        currentPosition = notificationList.size() - 1;
        // Cancelled only after the bean is stored, so its content is kept.
        cancelNotification(sbn.getKey());
        sendBroadcast(new Intent("notificition.come").setPackage(getPackageName()));
    }
}
