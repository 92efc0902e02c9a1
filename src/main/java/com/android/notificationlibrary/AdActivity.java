/*
 * Hosts a full-screen ad page. onCreate inflates the layout and binds the setting and back buttons
 * to listener objects through initViews. It then starts an 800 ms decelerating animation through
 * AnimationHelper with an AdAnimationListener. The static call helpers let those outside listener
 * classes trigger loadAd and closeActivity, and both of those empty adLayout first.
 */
package com.android.notificationlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.communicator.solo.adfactory.application.ad.IAd;

import unnamed.AdAnimationListener;
import unnamed.AdBackClickListener;
import unnamed.AdManager;
import unnamed.AdSettingClickListener;
import unnamed.AnimationHelper;

public class AdActivity extends Activity {

    public RelativeLayout backButton;
    public ImageView settingButton;
    public RelativeLayout adLayout;

    public static void callLoadAd(AdActivity activity) {
        activity.loadAd();
    }

    public static void callCloseActivity(AdActivity activity) {
        activity.closeActivity();
    }

    /**
     * Old ad views are removed before AdManager is asked for an ad, so at most one ad view is
     * shown. When no ad is available the layout is left empty.
     */
    public final void loadAd() {
        adLayout.removeAllViews();
        IAd ad = AdManager.getInstance(this).getAd();
        if (ad == null) {
            return;
        }

        View adView = ad.getAdView();
        adLayout.addView(adView);
    }

    /**
     * Ad views are detached before finish() so the activity no longer holds the ad view when it
     * closes.
     */
    public final void closeActivity() {
        adLayout.removeAllViews();
        finish();
    }

    public final void initViews() {
        settingButton = findViewById(R.id.notification_setting);
        backButton = findViewById(R.id.notification_back);
        adLayout = findViewById(R.id.ad_layout);

        settingButton.setOnClickListener(new AdSettingClickListener(this));

        backButton.setOnClickListener(new AdBackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // initViews runs before the animation starts, so the view fields and click listeners are
        // already set when it begins.
        initViews();
        AnimationHelper.start(this, 800, new DecelerateInterpolator(), new AdAnimationListener(this));
    }
}
