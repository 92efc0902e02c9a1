/*
 * Scans, shows and deletes junk files. onCreate wires the views and starts the scan. A Timer task
 * posts MSG_SCAN_STEP messages to move the bar, while a worker thread runs findJunk and posts
 * MSG_SCAN_DONE with the list. Both arrive through scanHandler on the main thread, and step
 * messages are ignored once scanFinished is set. An empty result goes straight to
 * CompleteActivity; otherwise the clean button deletes junkFiles and opens the animation screen.
 */
package nox.clean.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import nox.clean.activity.core.BaseActivity;

import unnamed.DotReporter;
import unnamed.JunkFilesProgressTask;
import unnamed.PrefsStore;

/**
 * Junk files screen: scans what the app can reach (everything in its own cache folders; temp,
 * log and leftover .apk files on the shared storage), shows the progress and the total found,
 * and on the clean button deletes them and hands a summary to JunkFilesAnimActivity.
 */
public class CocoJunkFilesNewActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {
    public static final int MSG_SCAN_STEP = 401;
    public static final int MSG_SCAN_DONE = 402;
    /** The progress task posts steps 1 to SCAN_STEPS, one every 50 ms, while the scan runs. */
    public static final int SCAN_STEPS = 100;
    /**
     * Matched case-insensitively against the end of a name, so "Crash.LOG" counts.
     */
    public static final String[] JUNK_SUFFIXES = {".tmp", ".temp", ".log", ".apk"};

    public volatile int scanStep;
    public volatile boolean scanFinished;
    public Timer scanTimer;
    /**
     * Bound to the main looper, so messages from the timer and the scan thread are handled where
     * views may be touched.
     */
    public Handler scanHandler = new Handler(Looper.getMainLooper(), this);

    public List<File> junkFiles = new ArrayList<>();
    public long junkSize;

    public ProgressBar scanProgress;
    public TextView totalText;
    public Button cleanButton;

    public static Timer getScanTimer(CocoJunkFilesNewActivity activity) {
        return activity.scanTimer;
    }

    public static Handler getScanHandler(CocoJunkFilesNewActivity activity) {
        return activity.scanHandler;
    }

    /** Junk the app can reach: all of its cache folders, and junk-type files on shared storage. */
    public static List<File> findJunk(Context context) {
        List<File> found = new ArrayList<>();
        // Inside the internal cache every file counts, because all is true.
        collect(context.getCacheDir(), true, context.getExternalCacheDir(), found);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // On mounted shared storage only junk-named files count, except inside the app's
            // external cache, which is passed along so it is taken whole.
            collect(Environment.getExternalStorageDirectory(), false,
                    context.getExternalCacheDir(), found);
        }
        return found;
    }

    static void collect(File dir, boolean all, File externalCache, List<File> found) {
        // dir is null when a cache folder is unavailable, and listFiles returns null for an
        // unreadable folder; both end this branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // all passes down the tree: once the walk enters the external cache, every file
                // below it is taken, e.g. cache/img/a.png, while a.png elsewhere is skipped.
                collect(file, all || file.equals(externalCache), externalCache, found);
            } else if (all || isJunkName(file.getName())) {
                found.add(file);
            }
        }
    }

    static boolean isJunkName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : JUNK_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_files_new);
        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        scanProgress = findViewById(R.id.junk_scan_progress);
        scanProgress.setMax(SCAN_STEPS);
        totalText = findViewById(R.id.junk_total_text);
        cleanButton = findViewById(R.id.junk_clean_button);
        cleanButton.setOnClickListener(this);
        String from = getIntent().getStringExtra("from");
        // Reports where the screen was opened from, or JUNK_FILE_OPEN when there is no "from"
        // extra.
        DotReporter.getInstance().report(this, TAG, from == null ? "JUNK_FILE_OPEN" : "JUNK_FILE_FROM_" + from);
        startScan();
    }

    /** Scans off the main thread; the timer moves the progress until the scan is done. */
    public void startScan() {
        scanTimer = new Timer();
        // Runs at once, then every 50 ms until onScanDone or onDestroy cancels it.
        scanTimer.schedule(new JunkFilesProgressTask(this, SCAN_STEPS - 1), 0L, 50L);
        // findJunk needs a context only for the cache folders, so the worker gets the application
        // context.
        Context context = getApplicationContext();
        // The result comes back through the main-looper handler; the thread is not stopped if the
        // activity ends.
        new Thread(() -> scanHandler.obtainMessage(MSG_SCAN_DONE, findJunk(context)).sendToTarget())
                .start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Steps arriving after the scan are dropped, so they cannot pull the full bar back.
        if (msg.what == MSG_SCAN_STEP && !scanFinished) {
            scanProgress.setProgress(msg.arg1);
        } else if (msg.what == MSG_SCAN_DONE && !isFinishing()) {
            onScanDone((List<File>) msg.obj);
        }
        return true;
    }

    public void onScanDone(List<File> found) {
        scanFinished = true;
        // Stops further ticks; a tick already queued is filtered out by scanFinished.
        scanTimer.cancel();
        scanProgress.setProgress(SCAN_STEPS);
        junkFiles = found;
        junkSize = 0;
        for (File file : found) {
            // length is 0 for a file that vanished after the scan.
            junkSize += file.length();
        }
        // With nothing found, the result screen opens with type 1 and this screen closes.
        if (found.isEmpty()) {
            CompleteActivity.start(this, 1, getString(R.string.junk_none_found), "");
            finish();
            return;
        }
        totalText.setText(getString(R.string.junk_total_found, found.size(),
                Formatter.formatFileSize(this, junkSize)));
        cleanButton.setEnabled(true);
    }

    /** Clean button: deletes the junk found, records the time and opens the animation screen. */
    @Override
    public void onClick(View v) {
        // Only files actually deleted count, and size is read before delete because it is 0
        // afterwards; e.g. files of 10, 20 and 30 KB with the 20 KB one undeletable give 2 files
        // and 40 KB.
        long cleaned = 0;
        int count = 0;
        for (File file : junkFiles) {
            long size = file.length();
            if (file.delete()) {
                cleaned += size;
                count++;
            }
        }
        // The time is stored even when nothing could be deleted.
        PrefsStore.putLong(this, "junk_clean_time_system", System.currentTimeMillis());
        DotReporter.getInstance().report(this, TAG, "JUNK_FILE_CLEAN");
        JunkFilesAnimActivity.start(this, getString(R.string.junk_cleaned_summary, count,
                Formatter.formatFileSize(this, cleaned)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if the activity ends before startScan runs.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }
}
