/*
 * Every method has an empty default, so a listener implements only the events it cares about.
 * onAppsScanned and onScanFinish take two different AppInfo types, one fully qualified and one
 * from this package, so a list from one cannot be passed to the other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears a PushManager scan. The phone boost scan (startScan) reports onScanStart, onAppsScanned
 * and onScanComplete; the battery scan (addCallback) reports onScanStart and onScanFinish. Each
 * screen overrides the ones it hears; the rest do nothing.
 */
public interface ScanCallback {
    default void onScanStart() {
    }

    default void onAppsScanned(ArrayList<nox.clean.model.manager.bean.AppInfo> runningApps) {
    }

    /** The running apps the scan leaves alone (this app, foreground and visible ones). */
    default void onScanComplete(List<IgnoredApp> ignoredApps) {
    }

    default void onScanProgress(long allSize) {
    }

    default void onScanFinish(List<AppInfo> appInfos) {
    }

    default void onScanCancel() {
    }

    default void onScanError() {
    }
}
