/*
 * Separates the scan phase (start, progress, the process list) from the cooling phase (clean start
 * and complete).
 */
package unnamed;

import java.util.List;

/** Hears the CPU cooler's scan (PushManager.startScan) and cooling (startCooling). */
public interface ScanListener {
    void onScanStart();

    void onScanProgress(long allSize);

    void onScanComplete(List<AppProcessInfo> processes);

    void onCleanStart();

    void onCleanComplete();
}
