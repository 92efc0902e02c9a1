/*
 * Forwards a click on the main scan screen's back button to ScanMainFragment.onViewClicked,
 * passing the view as it is. The binding argument is only accepted, not kept.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.fragment.ScanMainFragment;
import nox.clean.activity.fragment.ScanMainFragment_ViewBinding;

/**
 * Click on the back button bound by the ViewBinding, handed to the fragment's onViewClicked.
 */
public class ScanMainBackClickListener implements View.OnClickListener {
    public final ScanMainFragment target;

    public ScanMainBackClickListener(ScanMainFragment_ViewBinding binding, ScanMainFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
