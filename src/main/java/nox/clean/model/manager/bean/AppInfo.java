/*
 * Plain holder for one installed app, with a public field plus a getter and setter for each value.
 * AppManager.getAppInfo fills it from PackageManager. Fields it cannot fill stay null or 0, so
 * readers must allow for a missing name, icon, version or permission list.
 */
package nox.clean.model.manager.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An installed app as PackageManager describes it: the running-app scans (PushManager) fill name
 * and icon, the app list of the virus screens also version and permissions.
 */
public class AppInfo {
    public String packageName;
    public String appName;
    public Drawable appIcon;
    public String versionName;
    public int versionCode;
    /**
     * Null unless permissions were asked for and the package declares some. AppManager gives it an
     * ArrayList of its own.
     */
    public List<String> permissionList;

    /**
     * Builds an empty object. AppManager sets packageName before anything else.
     */
    public AppInfo() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
