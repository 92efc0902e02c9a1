/*
 * Ends CpuCoolerActivity's background colour animation by picking a drawable from the stored CPU
 * temperature.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.CpuCoolerActivity;

/** The top has faded to the temperature's band colour: it keeps that band's background. */
public class CpuBgColorAnimListener extends AnimatorListenerAdapter {
    public final CpuCoolerActivity activity;

    public CpuBgColorAnimListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A temperature of 50 or above gets the danger background and anything lower gets the risk
        // one: 50 °C is danger, 49 °C is risk.
        CpuCoolerActivity.getLayoutTop(activity).setBackgroundResource(
                CpuCoolerActivity.getCpuTemperature(activity) >= 50
                        ? R.drawable.shape_main_danger_bg : R.drawable.shape_main_risk_bg);
    }
}
