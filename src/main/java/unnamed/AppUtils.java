/*
 * Static helpers over PackageManager and ActivityManager. Version lookups read this app's own
 * PackageInfo. Memory figures come from a fresh MemoryInfo snapshot on every call, so a total and
 * a free figure read in two calls may come from different moments.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version, the device's memory figures, and stopping other apps' background
 * processes.
 */
public final class AppUtils {

    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is installed, so the checked exception is turned into
            // an unchecked one rather than passed on to every caller.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Total memory in bytes. */
    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    /** Available memory in bytes. */
    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    /** part as a whole percent of total, 0 when total is 0. */
    public static int getPercent(long part, long total) {
        // Integer division truncates: part 3 of total 8 gives 300 / 8 = 37, not 38.
        return total <= 0 ? 0 : (int) (part * 100 / total);
    }

    /** Stops the packages of other apps' background processes; returns how many processes. */
    public static int stopBackgroundApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // A higher importance number means less important, so this picks service, cached and
            // empty processes and leaves foreground and visible ones alone. The prefix match skips
            // this app's own processes, including those whose names add a ":" suffix.
            if (process.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                    && process.pkgList != null && !process.processName.startsWith(context.getPackageName())) {
                for (String pkg : process.pkgList) {
                    am.killBackgroundProcesses(pkg);
                }
                // Counts processes, not packages: one process with three packages adds 1.
                stopped++;
            }
        }
        return stopped;
    }
}
