package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.fragment.ScanMainFragment;

/**
 * Drives the scan screen's staged UI from messages. Each what value advances one stage, and every
 * branch works on the fragment's views from this handler's thread.
 */
public class ScanMainHandler extends Handler {
    public final ScanMainFragment fragment;

    public ScanMainHandler(ScanMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // A what of 6 only turns the background to the danger colour when a warn level is set.
        // Values 1 to 5 are scan stages, and any other value is ignored.
        int i = msg.what;
        if (i != 6) {
            switch (i) {
                case 1:
                    if (ScanMainFragment.getProgress(this.fragment) >= 0) {
                        ScanMainFragment.getProgress(this.fragment);
                        return;
                    }
                    return;
                case 2:
                    // The fragment may already be detached, so nothing is shown without an
                    // activity.
                    if (this.fragment.getActivity() == null) {
                        return;
                    }
                    // Results are shown only when a scan was needed and at least one risk category
                    // was found. Otherwise the animation screen is shown.
                    if (ScanMainFragment.isNeedScan(this.fragment) && ScanMainFragment.getRiskCategoryCount(this.fragment) != 0) {
                        ScanMainFragment.openScanResult(this.fragment);
                        return;
                    } else {
                        ScanMainFragment.openScanAnim(this.fragment);
                        return;
                    }
                // Threat stage done: swap the threat icon for the privacy icon and show the threat
                // total.
                case 3:
                    ScanMainFragment scanMainFragment = this.fragment;
                    ScanMainFragment.hideViewsOf(scanMainFragment, scanMainFragment.scanThreatLogoBg, this.fragment.scanThreatImg);
                    this.fragment.scanThreatImg.setVisibility(View.INVISIBLE);
                    ScanMainFragment scanMainFragment2 = this.fragment;
                    ScanMainFragment.showViewsOf(scanMainFragment2, scanMainFragment2.scanPrivacyLogoBg, this.fragment.scanPrivacyImg);
                    this.fragment.scanningMainText.setText(this.fragment.getString(R.string.message_scanning_privacy));
                    if (ScanMainFragment.getProblemList(this.fragment) != null && ScanMainFragment.getProblemList(this.fragment).size() != 0) {
                        this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
                        // The threat total is the problem count plus the warn level. For example,
                        // 3 problems and warn level 2 show 5.
                        ScanMainFragment.setBoostCount(this.fragment, ScanMainFragment.getProblemList(this.fragment).size() + ScanMainFragment.getWarnLevel(this.fragment));
                        this.fragment.scanThreatText.setText((ScanMainFragment.getProblemList(this.fragment).size() + ScanMainFragment.getWarnLevel(this.fragment)) + "");
                        return;
                    }
                    // With a null or empty problem list, the shown total is the warn level alone.
                    TextView textView = this.fragment.scanThreatText;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(ScanMainFragment.getWarnLevel(this.fragment));
                    sb2.append("");
                    textView.setText(sb2.toString());
                    return;
                // Privacy stage done: move to the junk stage and show how many threat names were
                // found. It shows "0" when the list is null or empty.
                case 4:
                    this.fragment.scanningMainText.setText(this.fragment.getString(R.string.message_scanning_junk));
                    ScanMainFragment scanMainFragment3 = this.fragment;
                    ScanMainFragment.hideViewsOf(scanMainFragment3, scanMainFragment3.scanPrivacyLogoBg, this.fragment.scanPrivacyImg);
                    this.fragment.scanPrivacyImg.setVisibility(View.INVISIBLE);
                    ScanMainFragment scanMainFragment4 = this.fragment;
                    ScanMainFragment.showViewsOf(scanMainFragment4, scanMainFragment4.scanBoostLogoBg, this.fragment.scanBoostImg);
                    if (ScanMainFragment.getThreatNames(this.fragment) != null && ScanMainFragment.getThreatNames(this.fragment).size() != 0) {
                        this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
                        this.fragment.scanPrivacyText.setText(ScanMainFragment.getThreatNames(this.fragment).size() + "");
                        ScanMainFragment.setPrivacyCount(this.fragment, ScanMainFragment.getThreatNames(this.fragment).size());
                        return;
                    }
                    this.fragment.scanPrivacyText.setText("0");
                    return;
                // Final stage: stop the boost icon animation, hide the stage views and report the
                // scan as finished before filling in the boost text.
                case 5:
                    this.fragment.scanBoostImg.clearAnimation();
                    ScanMainFragment scanMainFragment5 = this.fragment;
                    ScanMainFragment.hideViewsOf(scanMainFragment5, scanMainFragment5.scanBoostLogoBg, this.fragment.scanMainBack);
                    ScanMainFragment.finishScan(this.fragment);
                    this.fragment.scanBoostImg.setVisibility(View.INVISIBLE);
                    TextView textView2 = this.fragment.scanBoostText;
                    textView2.setText(ScanMainFragment.getThreatCount(this.fragment) + "");
                    TextView textView3 = this.fragment.scanBoostText;
                    textView3.setText(FileSizeFormatter.format(ScanMainFragment.getThreatCount(this.fragment)));
                    return;
                default:
                    return;
            }
        } else if (ScanMainFragment.getWarnLevel(this.fragment) != 0) {
            this.fragment.rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
        }
    }
}
