/*
 * Binds ScanMainFragment's views from an inflated layout. The constructor looks up each required
 * view by id, checks its type, assigns it to the matching fragment field, and wires the back
 * button's click to a ScanMainBackClickListener that holds both this binding and the fragment.
 * unbind nulls every field assigned here and removes that click listener. A second call to unbind
 * throws IllegalStateException.
 */
package nox.clean.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.core.widget.progress.CustomProgress;

import unnamed.ScanMainBackClickListener;
import butterknife.internal.Utils;

public class ScanMainFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, where a null value also marks the bindings as already cleared.
     */
    public ScanMainFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    public View scanMainBackView;

    public ScanMainFragment_ViewBinding(final ScanMainFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, the library throws, naming the field and method
        // given in the description string.
        view = Utils.findRequiredView(source, R.id.scan_main_back, "field 'scanMainBack' and method 'onViewClicked'");
        // Checks that the found view really is an ImageView before it is assigned to the field.
        target.scanMainBack = Utils.castView(view, R.id.scan_main_back, "field 'scanMainBack'", ImageView.class);
        scanMainBackView = view;
        // The listener gets both this binding and the fragment, so the click can reach the
        // fragment's onViewClicked.
        view.setOnClickListener(new ScanMainBackClickListener(this, target));
        // Each remaining field follows the same pattern: a required lookup by id with a type
        // check, so a missing or mistyped view fails here at bind time rather than later on use.
        target.scanMainProgress = Utils.findRequiredViewAsType(source, R.id.scan_main_progress, "field 'scanMainProgress'", CustomProgress.class);
        target.scanMainAnimImg = Utils.findRequiredViewAsType(source, R.id.scan_main_anim_img, "field 'scanMainAnimImg'", ImageView.class);
        target.scanMainAnimText = Utils.findRequiredViewAsType(source, R.id.scan_main_anim_text, "field 'scanMainAnimText'", TextView.class);
        target.scanMainAnimLayout = Utils.findRequiredViewAsType(source, R.id.scan_main_anim_layout, "field 'scanMainAnimLayout'", RelativeLayout.class);
        target.scanStartBgAnimView = Utils.findRequiredViewAsType(source, R.id.scan_start_bg_anim_view, "field 'scanStartBgAnimView'", LottieAnimationView.class);
        target.scanningMainText = Utils.findRequiredViewAsType(source, R.id.scanning_main_text, "field 'scanningMainText'", TextView.class);
        target.scanThreatLogoBg = Utils.findRequiredViewAsType(source, R.id.scan_threat_logo_bg, "field 'scanThreatLogoBg'", ImageView.class);
        target.scanThreatImg = Utils.findRequiredViewAsType(source, R.id.scan_threat_img, "field 'scanThreatImg'", ImageView.class);
        target.scanThreatText = Utils.findRequiredViewAsType(source, R.id.scan_threat_text, "field 'scanThreatText'", TextView.class);
        target.scanThreatLayout = Utils.findRequiredViewAsType(source, R.id.scan_threat_layout, "field 'scanThreatLayout'", RelativeLayout.class);
        target.scanPrivacyLogoBg = Utils.findRequiredViewAsType(source, R.id.scan_privacy_logo_bg, "field 'scanPrivacyLogoBg'", ImageView.class);
        target.scanPrivacyImg = Utils.findRequiredViewAsType(source, R.id.scan_privacy_img, "field 'scanPrivacyImg'", ImageView.class);
        target.scanPrivacyText = Utils.findRequiredViewAsType(source, R.id.scan_privacy_text, "field 'scanPrivacyText'", TextView.class);
        target.scanPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.scan_privacy_layout, "field 'scanPrivacyLayout'", RelativeLayout.class);
        target.scanBoostLogoBg = Utils.findRequiredViewAsType(source, R.id.scan_boost_logo_bg, "field 'scanBoostLogoBg'", ImageView.class);
        target.scanBoostImg = Utils.findRequiredViewAsType(source, R.id.scan_boost_img, "field 'scanBoostImg'", ImageView.class);
        target.scanBoostText = Utils.findRequiredViewAsType(source, R.id.scan_boost_text, "field 'scanBoostText'", TextView.class);
        target.scanBoostLayout = Utils.findRequiredViewAsType(source, R.id.scan_boost_layout, "field 'scanBoostLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ScanMainFragment target = this.target;
        // Guards against unbinding twice; target is read into a local before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanMainBack = null;
        target.scanMainProgress = null;
        target.scanMainAnimImg = null;
        target.scanMainAnimText = null;
        target.scanMainAnimLayout = null;
        target.scanStartBgAnimView = null;
        target.scanningMainText = null;
        target.scanThreatLogoBg = null;
        target.scanThreatImg = null;
        target.scanThreatText = null;
        target.scanThreatLayout = null;
        target.scanPrivacyLogoBg = null;
        target.scanPrivacyImg = null;
        target.scanPrivacyText = null;
        target.scanPrivacyLayout = null;
        target.scanBoostLogoBg = null;
        target.scanBoostImg = null;
        target.scanBoostText = null;
        target.scanBoostLayout = null;

        // Removing the listener stops a later click from reaching the fragment after its fields
        // have been nulled.
        scanMainBackView.setOnClickListener(null);
        scanMainBackView = null;
    }
}
