/*
 * Base screen for scan results. onCreate inflates the result layout and reads whether the screen
 * was opened from the background. It then binds views, requests a banner ad and shows a one-time
 * first-scan toast.
 */
package nox.clean.activity.core;

import android.content.Intent;
import android.os.Bundle;

import com.boost.clean.cleaner.mi.cpu.R;

import unnamed.AdManager;
import unnamed.PrefsStore;
import unnamed.ToastUtil;

public class ScanResultCoreActivity extends BaseActivity {
    public boolean fromBackground = true;

    public void bindViews() {
    }

    public final void showBannerAd() {
        AdManager.getInstance(this).loadAd("30001", 340, 260);
    }

    /**
     * A missing intent or a missing "background" extra both leave fromBackground true.
     */
    public void readBackgroundExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            this.fromBackground = intent.getBooleanExtra("background", true);
        } else {
            this.fromBackground = true;
        }
    }

    public void showFirstScanTip() {
        // is_first_scan defaults to true and is set false before the toast, so the tip appears
        // only while the flag is unset.
        if (PrefsStore.getBoolean(this, "is_first_scan", true)) {
            PrefsStore.putBoolean(this, "is_first_scan", false);
            ToastUtil.show(getResources().getString(R.string.scanactivity_first_scan));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        readBackgroundExtra();
        bindViews();
        showBannerAd();
        showFirstScanTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
