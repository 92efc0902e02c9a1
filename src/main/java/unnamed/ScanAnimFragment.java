/*
 * Chooses the finished-scan text from arguments set by newInstance, so the fragment must be
 * created through newInstance. Constructed directly, getArguments returns null and initView fails.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

/**
 * The finished-scan screen: plays the done animation and says how many problems were fixed (after
 * the result list) or that nothing was found (straight after the scan).
 */
public class ScanAnimFragment extends BaseFragment {

    public static ScanAnimFragment newInstance(int count, boolean fromResult) {
        ScanAnimFragment fragment = new ScanAnimFragment();
        Bundle args = new Bundle();
        // These keys are read back in initView and must match there; arguments are kept when the
        // system recreates the fragment, which constructor fields are not.
        args.putInt("count", count);
        args.putBoolean("fromResult", fromResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_anim_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = rootView.findViewById(R.id.scan_anim_text);
        if (getArguments().getBoolean("fromResult")) {
            // The count is read only when fromResult is true. newInstance(3, true) shows the fixed
            // text with 3 filled in, while newInstance(3, false) shows the safe text and ignores
            // the 3.
            text.setText(getString(R.string.scan_anim_fixed, getArguments().getInt("count")));
        } else {
            text.setText(R.string.scan_anim_safe);
        }
    }
}
