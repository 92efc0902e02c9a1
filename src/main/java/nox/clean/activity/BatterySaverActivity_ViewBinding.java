/*
 * Binds the scan activity's Lottie view when constructed and clears it on unbind. Because the
 * activity reference is nulled on the first unbind, a second unbind throws IllegalStateException.
 */
package nox.clean.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import butterknife.internal.Utils;

public class BatterySaverActivity_ViewBinding implements Unbinder {
  public BatterySaverActivity activity;

  public BatterySaverActivity_ViewBinding(BatterySaverActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails if the id is missing from source or has another type. The
    // quoted text names the field in that error.
    activity.batteryScanAnimView = Utils.findRequiredViewAsType(source, R.id.battery_scan_anim_view, "field 'batteryScanAnimView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BatterySaverActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.batteryScanAnimView = null;
  }
}
