/*
 * Binds the views of scan_result_layout to the fragment's fields and wires the back, more and
 * clean clicks to listener objects that hold both this binding and the fragment. The constructor
 * looks up each required view through Butter Knife's Utils, which throws when an id is missing or
 * a view has the wrong type. It keeps the three clickable views so that unbind can detach their
 * listeners later. unbind works only once: it clears the target, the fragment's view fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package nox.clean.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.boost.clean.cleaner.mi.cpu.R;

import unnamed.ScanCleanButtonClickListener;
import unnamed.ScanResultBackClickListener;
import unnamed.ScanResultMoreClickListener;
import butterknife.internal.Utils;

public class ScanResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    public ScanResultFragment target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    public View cleanButtonView;
    public View backView;

    public ScanResultFragment_ViewBinding(final ScanResultFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and goes into the exception message if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.scan_result_back, "field 'scanResultBack' and method 'onViewClicked'");
        target.scanResultBack = Utils.castView(view, R.id.scan_result_back, "field 'scanResultBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new ScanResultBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.scan_result_more, "field 'scanResultMore' and method 'onViewClicked'");
        target.scanResultMore = Utils.castView(view, R.id.scan_result_more, "field 'scanResultMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new ScanResultMoreClickListener(this, target));
        // Views without a click handler are found and cast in one call, and no reference to them
        // is kept.
        target.scanResultIconImg = Utils.findRequiredViewAsType(source, R.id.scan_result_icon_img, "field 'scanResultIconImg'", ImageView.class);
        target.scanResultTitleText = Utils.findRequiredViewAsType(source, R.id.scan_result_title_text, "field 'scanResultTitleText'", TextView.class);
        target.scanResultProblemsNum = Utils.findRequiredViewAsType(source, R.id.scan_result_problems_num, "field 'scanResultProblemsNum'", TextView.class);
        target.scanResultProblemsText = Utils.findRequiredViewAsType(source, R.id.scan_result_problems_text, "field 'scanResultProblemsText'", TextView.class);
        target.scanDangerTittleLayout = Utils.findRequiredViewAsType(source, R.id.scan_danger_tittle_layout, "field 'scanDangerTittleLayout'", RelativeLayout.class);
        target.scanResultRecycleView = Utils.findRequiredViewAsType(source, R.id.scan_result_recycleView, "field 'scanResultRecycleView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.scan_clean_button, "field 'scanCleanButton' and method 'onViewClicked'");
        target.scanCleanButton = Utils.castView(view, R.id.scan_clean_button, "field 'scanCleanButton'", RelativeLayout.class);
        cleanButtonView = view;
        view.setOnClickListener(new ScanCleanButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The field is read into a local first because it is set to null before the view fields
        // are cleared.
        ScanResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbinding.
        target.scanResultBack = null;
        target.scanResultMore = null;
        target.scanResultIconImg = null;
        target.scanResultTitleText = null;
        target.scanResultProblemsNum = null;
        target.scanResultProblemsText = null;
        target.scanDangerTittleLayout = null;
        target.scanResultRecycleView = null;
        target.scanCleanButton = null;

        // Removing each listener drops its references to this binding and the fragment.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
    }

    /**
     * Stores the more button for unbind, like the other two clickable views.
     */
    public View moreView;
}
