/*
 * Connects MainActivity's public view fields to the views under a root, and disconnects them
 * again. The constructor looks up each id under the root, checks its class and stores the view on
 * the target. unbind drops the target reference and nulls every field the constructor set, so each
 * constructor call pairs with at most one unbind. ButterKnife.bind(this) in MainActivity.onCreate
 * finds this class by its name, which is why these fields are ready before MainActivity looks up
 * its own views.
 */
package nox.clean.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.core.widget.BoostMaskRelativeLayout;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. It becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    public MainActivity target;

    /**
     * Must run on the main thread, as the annotation declares. When reached through
     * ButterKnife.bind(Activity), view is the activity window's decor view, and every id is
     * searched beneath it.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is not under view or the view is not
        // of the given class. The quoted field name is used only in that exception's message.
        target.toolbarMenu = Utils.findRequiredViewAsType(view, R.id.toolbar_menu, "field 'toolbarMenu'", FrameLayout.class);
        // giftAdView, toolbarGiftLayout, layoutBall and layoutBottom, like toolbarMenu above, are
        // not looked up again in MainActivity.bindViews. This is the only place they get a value.
        target.giftAdView = Utils.findRequiredViewAsType(view, R.id.gift_ad_view, "field 'giftAdView'", ImageView.class);
        target.toolbarGiftLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_gift_layout, "field 'toolbarGiftLayout'", FrameLayout.class);
        target.idToolbar = Utils.findRequiredViewAsType(view, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
        target.mainBallImg = Utils.findRequiredViewAsType(view, R.id.main_ball_img, "field 'mainBallImg'", ImageView.class);
        target.mainLogoView = Utils.findRequiredViewAsType(view, R.id.main_logo_view, "field 'mainLogoView'", ImageView.class);
        target.scanningScoreText = Utils.findRequiredViewAsType(view, R.id.scanning_score_text, "field 'scanningScoreText'", TextView.class);
        target.ball = Utils.findRequiredViewAsType(view, R.id.ball, "field 'ball'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tvState'", TextView.class);
        target.layoutBall = Utils.findRequiredViewAsType(view, R.id.layout_ball, "field 'layoutBall'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", BoostMaskRelativeLayout.class);
        target.junkFile = Utils.findRequiredViewAsType(view, R.id.junk_file, "field 'junkFile'", ImageView.class);
        target.junkFileBtn = Utils.findRequiredViewAsType(view, R.id.junk_file_btn, "field 'junkFileBtn'", RelativeLayout.class);
        target.cpuCooler = Utils.findRequiredViewAsType(view, R.id.cpu_cooler, "field 'cpuCooler'", ImageView.class);
        target.cpuCoolerBtn = Utils.findRequiredViewAsType(view, R.id.cpu_cooler_btn, "field 'cpuCoolerBtn'", RelativeLayout.class);
        target.phoneBoost = Utils.findRequiredViewAsType(view, R.id.phone_boost, "field 'phoneBoost'", ImageView.class);
        target.phoneBoostBtn = Utils.findRequiredViewAsType(view, R.id.phone_boost_btn, "field 'phoneBoostBtn'", RelativeLayout.class);
        target.batterySaver = Utils.findRequiredViewAsType(view, R.id.battery_saver, "field 'batterySaver'", ImageView.class);
        target.batterySaverBtn = Utils.findRequiredViewAsType(view, R.id.battery_saver_btn, "field 'batterySaverBtn'", RelativeLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.activityMain = Utils.findRequiredViewAsType(view, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken and this.target is cleared before the fields. A second call
        // therefore finds null and throws instead of clearing twice.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field releases the activity's view references. Any MainActivity code that
        // touches these fields after unbind hits a NullPointerException.
        target.toolbarMenu = null;
        target.giftAdView = null;
        target.toolbarGiftLayout = null;
        target.idToolbar = null;
        target.mainBallImg = null;
        target.mainLogoView = null;
        target.scanningScoreText = null;
        target.ball = null;
        target.tvState = null;
        target.layoutBall = null;
        target.layoutTop = null;
        target.junkFile = null;
        target.junkFileBtn = null;
        target.cpuCooler = null;
        target.cpuCoolerBtn = null;
        target.phoneBoost = null;
        target.phoneBoostBtn = null;
        target.batterySaver = null;
        target.batterySaverBtn = null;
        target.layoutBottom = null;
        target.activityMain = null;
        target.drawerLayout = null;
    }
}
