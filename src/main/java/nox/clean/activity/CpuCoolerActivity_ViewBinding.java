/*
 * Binding for CpuCoolerActivity: the constructor finds cpu_scan_anim_view in source and stores it
 * in cpuScanAnimView, and unbind clears both references.
 */
package nox.clean.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import butterknife.internal.Utils;

public class CpuCoolerActivity_ViewBinding implements Unbinder {
    public CpuCoolerActivity target;

    public CpuCoolerActivity_ViewBinding(CpuCoolerActivity target, View source) {
        this.target = target;
        target.cpuScanAnimView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_anim_view, "field 'cpuScanAnimView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CpuCoolerActivity target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws, so each binding can be cleared only
            // once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cpuScanAnimView = null;
    }
}
