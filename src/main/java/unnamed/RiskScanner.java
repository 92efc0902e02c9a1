/*
 * start runs every check synchronously on the calling thread and hands each result to the
 * listener. The virus check matches installed packages against a local SQLite table, and the
 * danger check reads each package's requested permissions and grant flags. Browsers are counted by
 * intent resolution, and memory in use comes from AppUtils totals. Both ignore lists are read from
 * PrefsStore on each call, and the package manager is queried afresh, so the results reflect
 * device state at the moment of the call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The security scan. It reports at once, before the scan screen's staged animation (duration ms)
 * shows the results: the installed packages that viruses.db lists (less the virus ignore list),
 * the apps holding granted dangerous permissions (less the danger ignore list) with the number
 * of browsers, and the memory in use (KB).
 */
public class RiskScanner {
    public final Context context;
    public final ScanResultListener listener;

    public RiskScanner(Context context, ScanResultListener listener, int duration) {
        // The application context is kept rather than the one passed in, so the scanner does not
        // hold an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start() {
        // The listener always hears onProblemsFound first, then onThreatAppsFound, then
        // onThreatCountFound, each exactly once per start.
        listener.onProblemsFound(findVirusApps());
        listener.onThreatAppsFound(findDangerApps(), countBrowsers());
        listener.onThreatCountFound(usedMemory());
    }

    public ArrayList<String> findVirusApps() {
        ArrayList<String> viruses = new ArrayList<>();
        File db = new File(context.getFilesDir(), "viruses.db");
        // A missing database means there is no virus data: the result is an empty list, not an
        // error.
        if (!db.exists()) {
            return viruses;
        }
        // Ignored packages are skipped before any query, so an ignored app is never reported even
        // when the table lists it.
        Set<String> ignored = PrefsStore.getStringSet(context, "SP_VIRUS_APP_IGNORE_LIST");
        // Opened read-only and closed in the finally below, even if a query throws partway through
        // the loop.
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                if (ignored.contains(info.packageName)) {
                    continue;
                }
                // One parameterized query per installed package, with its cursor closed by
                // try-with-resources; any row counts as a match. With 150 installed packages and 2
                // ignored, this runs 148 queries.
                try (Cursor c = sql.rawQuery("SELECT 1 FROM virus WHERE package_name = ?", new String[]{info.packageName})) {
                    if (c.moveToFirst()) {
                        viruses.add(info.packageName);
                    }
                }
            }
        } finally {
            sql.close();
        }
        return viruses;
    }

    /** Installed non-system apps, other than this one, with a dangerous permission granted. */
    public ArrayList<String> findDangerApps() {
        ArrayList<String> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Set<String> ignored = PrefsStore.getStringSet(context, "SP_DANGER_APP_IGNORE_LIST");
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // Skipped: packages requesting no permissions, ignored ones, this app itself, and
            // system apps. An entry with null applicationInfo is not treated as a system app.
            if (info.requestedPermissions == null || ignored.contains(info.packageName)
                    || info.packageName.equals(context.getPackageName())
                    || (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                continue;
            }
            // The break after the first granted dangerous permission adds each package at most
            // once, however many such permissions it holds.
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                if (isGranted(info, i) && isDangerous(pm, info.requestedPermissions[i])) {
                    apps.add(info.packageName);
                    break;
                }
            }
        }
        return apps;
    }

    public static boolean isGranted(PackageInfo info, int i) {
        // requestedPermissionsFlags runs parallel to requestedPermissions, so index i of one
        // describes index i of the other; null flags count as not granted.
        return info.requestedPermissionsFlags != null
                && (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
    }

    public static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo p = pm.getPermissionInfo(permission, 0);
            // protectionLevel carries flag bits on top of the base level; masking with
            // PROTECTION_MASK_BASE drops them, so a dangerous permission with extra flags still
            // compares equal.
            return (p.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission name the system does not know counts as not dangerous rather than
            // failing the scan.
            return false;
        }
    }

    /** Apps that open web pages, each keeping its own browsing history. */
    public int countBrowsers() {
        // Counts every activity that resolves a VIEW of an http URI; an app with two matching
        // activities adds two.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        return context.getPackageManager().queryIntentActivities(intent, 0).size();
    }

    /** In KB, which an int holds for any phone's memory. */
    public int usedMemory() {
        // Total minus available memory, divided by 1024 to give KB. For example, 4 GiB total and 1
        // GiB available gives 3,221,225,472, which becomes 3,145,728 KB.
        long used = AppUtils.getTotalMemory(context) - AppUtils.getAvailableMemory(context);
        return (int) (used / 1024);
    }
}
