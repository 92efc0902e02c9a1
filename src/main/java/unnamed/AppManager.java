/*
 * Thin wrapper over PackageManager and the system uninstall screen. The uninstall methods only
 * start ACTION_DELETE for a "package:" URI, either from a context or from a fragment when the
 * caller wants onActivityResult. getAppInfoList narrows a package list to the installed ones and
 * turns each into an AppInfo through getAppInfo.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nox.clean.model.manager.bean.AppInfo;

/**
 * Installed apps: their details from PackageManager, and uninstalling through the system's
 * uninstall screen.
 */
public class AppManager {

    public static Intent uninstallIntent(String pkg) {
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
    }

    public static void uninstall(Context context, String pkg) {
        context.startActivity(uninstallIntent(pkg));
    }

    public static void uninstall(Fragment fragment, String pkg, int requestCode) {
        // Starting from the fragment delivers the uninstall screen's result to its
        // onActivityResult under requestCode.
        fragment.startActivityForResult(uninstallIntent(pkg), requestCode);
    }

    /** Name, icon and version of an installed package (and its requested permissions when asked);
     * a package that is not installed gives an AppInfo holding only its name. */
    public static AppInfo getAppInfo(Context context, String pkg, boolean withPermissions) {
        AppInfo info = new AppInfo();
        info.setPackageName(pkg);
        PackageManager pm = context.getPackageManager();
        try {
            // GET_PERMISSIONS is what fills requestedPermissions. With flags 0 that array is not
            // filled.
            PackageInfo packageInfo = pm.getPackageInfo(pkg, withPermissions ? PackageManager.GET_PERMISSIONS : 0);
            ApplicationInfo app = packageInfo.applicationInfo;
            // Label and icon come from the application info. Without it, name and icon stay null
            // while the version fields are still set.
            if (app != null) {
                info.setAppName(app.loadLabel(pm).toString());
                info.setAppIcon(app.loadIcon(pm));
            }
            info.setVersionName(packageInfo.versionName);
            info.setVersionCode(packageInfo.versionCode);
            if (withPermissions && packageInfo.requestedPermissions != null) {
                // Copied into an ArrayList that the AppInfo owns, so the list can be changed
                // without touching PackageManager's array.
                info.setPermissionList(new ArrayList<>(Arrays.asList(packageInfo.requestedPermissions)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.debug("demo", "not installed: " + pkg);
        }
        return info;
    }

    /** The installed packages among pkgs, in order. */
    public static List<AppInfo> getAppInfoList(Context context, List<String> pkgs) {
        List<AppInfo> list = new ArrayList<>();
        if (pkgs == null) {
            return list;
        }
        for (String pkg : pkgs) {
            // Each package is looked up twice, once here and again in getAppInfo. A package
            // removed in between still gets an entry holding only its name.
            if (isInstalled(context, pkg)) {
                list.add(getAppInfo(context, pkg, false));
            }
        }
        return list;
    }

    public static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
