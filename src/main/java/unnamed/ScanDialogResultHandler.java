/*
 * Each handler is built for one row with that row's position. Each confirmed action zeroes the
 * fragment's matching counter and then removes the row. The position must therefore still be the
 * row's index when the dialog returns.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import nox.clean.activity.fragment.ScanResultFragment;

/**
 * Results of the dialogs opened from one row of the scan result list. A confirmed dialog clears
 * that category and drops the row; the clipboard one empties the clipboard, the memory one stops
 * other apps' background processes. The danger app list comes back with 10 when nothing in it
 * was ignored or removed, and then keeps its row.
 */
public class ScanDialogResultHandler implements ScanResultFragment.DialogResultListener {
    public final ScanResultFragment fragment;
    public final int position;

    public ScanDialogResultHandler(ScanResultFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClipCleaned() {
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a new plain-text clip, overwriting whatever was copied
        // before.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        fragment.clipCount = 0;
        fragment.removeResultItem(position);
    }

    @Override
    public void onPermissionResult(int resultCode) {
        // A result code of 10 leaves dangerCount and the row as they are; any other code, for
        // example 0, zeroes the count and drops the row.
        if (resultCode != 10) {
            fragment.dangerCount = 0;
            fragment.removeResultItem(position);
        }
    }

    @Override
    public void onBrowserCleaned() {
        fragment.browserCount = 0;
        fragment.removeResultItem(position);
    }

    @Override
    public void onMemoryCleaned() {
        // Runs synchronously on the calling thread, before the counter is zeroed and the row
        // removed.
        AppUtils.stopBackgroundApps(fragment.getActivity());
        fragment.memorySize = 0;
        fragment.removeResultItem(position);
    }
}
