/*
 * Forwards a click on the result screen's clean button to ScanResultFragment.onViewClicked,
 * passing the clicked view unchanged. The binding argument is not stored; only the fragment is
 * held.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.fragment.ScanResultFragment;
import nox.clean.activity.fragment.ScanResultFragment_ViewBinding;

/**
 * Click on the clean button bound by the ViewBinding, handed to the fragment's onViewClicked.
 */
public class ScanCleanButtonClickListener implements View.OnClickListener {
    public final ScanResultFragment target;

    public ScanCleanButtonClickListener(ScanResultFragment_ViewBinding binding, ScanResultFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
