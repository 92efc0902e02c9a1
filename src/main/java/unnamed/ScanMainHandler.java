/*
 * Drives ScanMainFragment's scan screen from messages handled on this handler's Looper thread.
 * Code 3 moves from the threat stage to the privacy stage, code 4 from privacy to junk, and code 5
 * ends the boost stage and finishes the scan. Code 2 opens the result screen or the scan
 * animation, and code 6 tints the background. Counts read from the fragment are written to the
 * stage texts, and the root background switches to the danger shape when problems are found.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.fragment.ScanMainFragment;

public class ScanMainHandler extends Handler {
    public final ScanMainFragment fragment;

    public ScanMainHandler(ScanMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what != 6) {
            switch (what) {
                case 1:
                    if (ScanMainFragment.getProgress(this.fragment) >= 0) {
                        ScanMainFragment.getProgress(this.fragment);
                        return;
                    }
                    return;
                case 2:
                    // A detached fragment has no activity, so no screen is opened.
                    if (this.fragment.getActivity() == null) {
                        return;
                    }
                    // The result screen opens only when a scan is needed and at least one risk
                    // category exists; otherwise the scan animation runs.
                    if (ScanMainFragment.isNeedScan(this.fragment) && ScanMainFragment.getRiskCategoryCount(this.fragment) != 0) {
                        ScanMainFragment.openScanResult(this.fragment);
                        return;
                    } else {
                        ScanMainFragment.openScanAnim(this.fragment);
                        return;
                    }
                case 3:
                    // Hides the threat stage icon and shows the privacy stage icon.
                    ScanMainFragment.hideViewsOf(this.fragment, this.fragment.scanThreatLogoBg, this.fragment.scanThreatImg);
                    this.fragment.scanThreatImg.setVisibility(View.INVISIBLE);
                    ScanMainFragment.showViewsOf(this.fragment, this.fragment.scanPrivacyLogoBg, this.fragment.scanPrivacyImg);
                    this.fragment.scanningMainText.setText(this.fragment.getString(R.string.message_scanning_privacy));
                    // With a non-empty problem list, the threat count is the problem count plus
                    // the warn level. For example, 3 problems with warn level 1 gives 4, which is
                    // stored as the boost count and shown. Otherwise only the warn level is shown.
                    if (ScanMainFragment.getProblemList(this.fragment) != null && ScanMainFragment.getProblemList(this.fragment).size() != 0) {
                        this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
                        ScanMainFragment.setBoostCount(this.fragment, ScanMainFragment.getProblemList(this.fragment).size() + ScanMainFragment.getWarnLevel(this.fragment));
                        this.fragment.scanThreatText.setText((ScanMainFragment.getProblemList(this.fragment).size() + ScanMainFragment.getWarnLevel(this.fragment)) + "");
                        return;
                    }
                    this.fragment.scanThreatText.setText(ScanMainFragment.getWarnLevel(this.fragment) + "");
                    return;
                case 4:
                    this.fragment.scanningMainText.setText(this.fragment.getString(R.string.message_scanning_junk));
                    ScanMainFragment.hideViewsOf(this.fragment, this.fragment.scanPrivacyLogoBg, this.fragment.scanPrivacyImg);
                    this.fragment.scanPrivacyImg.setVisibility(View.INVISIBLE);
                    ScanMainFragment.showViewsOf(this.fragment, this.fragment.scanBoostLogoBg, this.fragment.scanBoostImg);
                    // The privacy count is the number of threat names, for example 2 names shows
                    // "2". A null or empty list shows "0" and leaves the background unchanged.
                    if (ScanMainFragment.getThreatNames(this.fragment) != null && ScanMainFragment.getThreatNames(this.fragment).size() != 0) {
                        this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
                        this.fragment.scanPrivacyText.setText(ScanMainFragment.getThreatNames(this.fragment).size() + "");
                        ScanMainFragment.setPrivacyCount(this.fragment, ScanMainFragment.getThreatNames(this.fragment).size());
                        return;
                    }
                    this.fragment.scanPrivacyText.setText("0");
                    return;
                case 5:
                    // Stops the boost icon's animation before its views are hidden and the scan is
                    // finished.
                    this.fragment.scanBoostImg.clearAnimation();
                    ScanMainFragment.hideViewsOf(this.fragment, this.fragment.scanBoostLogoBg, this.fragment.scanMainBack);
                    ScanMainFragment.finishScan(this.fragment);
                    this.fragment.scanBoostImg.setVisibility(View.INVISIBLE);
                    this.fragment.scanBoostText.setText(ScanMainFragment.getThreatCount(this.fragment) + "");
                    this.fragment.scanBoostText.setText(FileSizeFormatter.format(ScanMainFragment.getThreatCount(this.fragment)));
                    return;
                default:
                    return;
            }
        } else if (ScanMainFragment.getWarnLevel(this.fragment) != 0) {
            this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
        }
    }
}
