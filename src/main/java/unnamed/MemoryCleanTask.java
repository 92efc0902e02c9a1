/*
 * Reads the running process count and, when it reaches the stored threshold, has AlarmService post
 * its running-process notice and raises the daily push counters.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import nox.clean.core.service.AlarmService;

/**
 * Counts the running processes off the main thread. At or over the
 * "memorycleannotice_threshold" it posts the running-process reminder and counts it for the day.
 */
public class MemoryCleanTask implements Runnable {

    public final AlarmService service;

    public MemoryCleanTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as 0, which is below any positive threshold.
        int count = processes == null ? 0 : processes.size();
        // With the default threshold of 300, 320 processes post the notice and 299 do nothing.
        if (count < PrefsStore.getInt("memorycleannotice_threshold", 300)) {
            return;
        }
        AlarmService.triggerRunningProcessNotice(service);
        PrefsStore.putInt("memorycleannotice_push_day_current_times",
                PrefsStore.getInt("memorycleannotice_push_day_current_times", 0) + 1);
        // The global daily push counter rises only when memorycleannotice_priority is stored as
        // non-zero; an absent key reads 0.
        if (PrefsStore.getInt(service, "memorycleannotice_priority") != 0) {
            PrefsStore.putInt("config_push_current_day_times",
                    PrefsStore.getInt("config_push_current_day_times", 0) + 1);
        }
    }
}
