/*
 * Secondary tools screen, opened from the home screen's toolbar menu. onCreate finds the six tap
 * targets and their icons, sets up a toolbar whose navigation button goes through
 * MoreFunctionBackListener, and routes taps to the matching screen in onClick. bindViews must run
 * before setupClickListeners, because the listener setup dereferences the button fields that
 * bindViews fills. Phone boost uses the same stored "phone_booster_time" value and five-minute
 * window as the home screen, so a boost from either menu throttles both.
 */
package nox.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.android.notificationlibrary.GuidActivity;
import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;

import unnamed.AppContext;
import unnamed.MoreFunctionBackListener;
import unnamed.PrefsStore;

/**
 * Lists the same five tools as the home screen, and the notification cleaner, but without the
 * clickable gate and without analytics reports.
 */
public class MoreFunctionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tap targets whose ids are the cases matched in onClick.
     */
    public View batterySaverBtn,cpuCoolerBtn,phoneBoosterBtn,junkCleanBtn,scanFunctionBtn;

    public ImageView batterySaverIcon,cpuCoolerIcon,phoneBoosterIcon,junkCleanIcon,scanFunctionIcon;

    public View notificationCleanerBtn;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_function);
        bindViews();
        setupToolbar();
        setupClickListeners();
    }


    /**
     * The title and back icon are set on the toolbar directly. Back taps go to
     * MoreFunctionBackListener instead of the action bar's home handling.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(R.string.menu_text_more_function);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MoreFunctionBackListener(this));
    }

    public final void bindViews() {
        cpuCoolerBtn = findViewById(R.id.cpu_cooler_btn);
        phoneBoosterBtn = findViewById(R.id.phone_booster_btn);
        batterySaverBtn = findViewById(R.id.battery_saver_btn);
        junkCleanBtn = findViewById(R.id.junk_clean_btn);
        scanFunctionBtn = findViewById(R.id.scan_function_btn);
        notificationCleanerBtn = findViewById(R.id.notification_cleaner_btn);

        cpuCoolerIcon = findViewById(R.id.cpu_cooler);
        phoneBoosterIcon = findViewById(R.id.phone_booster);
        batterySaverIcon = findViewById(R.id.battery_saver);
        junkCleanIcon = findViewById(R.id.junk_clean);
        scanFunctionIcon = findViewById(R.id.scan_function);
    }

    /**
     * Every button must be non-null here. If the layout lacks any of these ids, this throws a
     * NullPointerException.
     */
    public final void setupClickListeners() {
        batterySaverBtn.setOnClickListener(this);
        cpuCoolerBtn.setOnClickListener(this);
        phoneBoosterBtn.setOnClickListener(this);
        junkCleanBtn.setOnClickListener(this);
        scanFunctionBtn.setOnClickListener(this);
        notificationCleanerBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.cpu_cooler_btn:
                i = new Intent(this, CpuCoolerActivity.class);
                startActivity(i);
                break;
            case R.id.junk_clean_btn:
                i = new Intent(this, CocoJunkFilesNewActivity.class);
                startActivity(i);
                break;
            case R.id.battery_saver_btn:
                i = new Intent(this, BatterySaverActivity.class);
                startActivity(i);
                break;
            case R.id.phone_booster_btn:

                // Milliseconds since the last stored boost. For example, a boost ten minutes ago
                // gives 600000, which is above the 300000 limit and opens PhoneBoostActivity.
                long currentTime = System.currentTimeMillis();
                long lastTime = PrefsStore.getLong(AppContext.get(), "phone_booster_time");
                long spaceTime = currentTime -lastTime;
                // Boost again only if the last boost was more than five minutes ago
                if (spaceTime > 300000) {
                    i = new Intent(this, PhoneBoostActivity.class);
                    startActivity(i);
                } else {
                    // Within five minutes of the last boost, CompleteActivity is shown directly
                    // with the phone-booster done message instead of a new boost.
                    CompleteActivity.start(this, 3, getString(R.string.safe_state_phone_booster), "");
                }
              break;
            case R.id.scan_function_btn:
                // Opens the scan result screen without the "background" extra that MainActivity
                // sends when its ball is tapped.
                i = new Intent(this, ScanCompleteActivity.class);
                startActivity(i);
                break;
            case R.id.notification_cleaner_btn:
                // The notification cleaner screen comes from the notification library, not from
                // this package.
                startActivity(new Intent(this, GuidActivity.class));
                break;

        }
    }
}
