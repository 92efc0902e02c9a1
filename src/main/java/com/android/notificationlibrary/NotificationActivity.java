/*
 * Trampoline activity that opens the history screen and finishes at once.
 */
package com.android.notificationlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the notification cleaner once access is granted: opens the history screen.
 */
public class NotificationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HistoryActivity.class));
        // Finishing right after the start means back from the history screen does not land on a
        // blank screen.
        finish();
    }
}
