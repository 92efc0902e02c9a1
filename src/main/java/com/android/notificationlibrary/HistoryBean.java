/*
 * Plain record that NotificationMonitor fills for each collected notification; title, content and
 * drawable may each be null.
 */
package com.android.notificationlibrary;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

/**
 * One collected notification: its title and text, post time (epoch ms), the posting app's icon
 * and the intent its tap sends.
 */
public class HistoryBean {
    public String title;
    public String content;
    public long postTime;
    public Drawable drawable;
    public PendingIntent pendingIntent;
}
