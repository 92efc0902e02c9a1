/*
 * Handles the buttons on scan result rows by position. A virus row's subtitle serves as the
 * package name.
 */
package unnamed;

import nox.clean.activity.fragment.ScanResultFragment;

/**
 * Row buttons of the scan result list. Ignore puts the virus app on the ignore list and drops its
 * row; uninstall asks the system to remove it (the row goes when the package-removed broadcast
 * arrives); enabling real-time protection marks the device optimized and drops that row.
 */
public class ScanItemEventHandler implements ScanResultFragment.ItemEventListener {
    public final ScanResultFragment fragment;

    public ScanItemEventHandler(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIgnoreClick(int position) {
        // The subtitle is read before removeResultItem, because after removal the same position
        // points to the next row.
        fragment.ignoreVirusApp(fragment.resultItems.get(position).getSubTitle());
        // Only ignore decrements virusCount here; uninstall leaves the count and the row to the
        // package-removed handling.
        fragment.virusCount--;
        fragment.removeResultItem(position);
    }

    @Override
    public void onUninstallClick(int position) {
        AppManager.uninstall(fragment, fragment.resultItems.get(position).getSubTitle(), 1);
    }

    @Override
    public void onFixClick(int position) {
        // Written to preferences, so the optimized state outlives this fragment and the protection
        // row stays away on later scans.
        ScanStateHelper.setCleaned(fragment.getActivity(), true);
        fragment.systemItemFlag = 0;
        fragment.removeResultItem(position);
    }
}
