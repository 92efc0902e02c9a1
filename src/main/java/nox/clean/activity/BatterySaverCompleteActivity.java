/*
 * Shows the battery scan results: a grid of the distinct apps found, their count, and an estimated
 * extra time. launch stores the result list and the PushManager in static fields, starts this
 * activity and finishes the caller. onCreate then builds the grid and the estimate from those
 * static fields, so launch must come first. Tapping the one-touch row unregisters from the
 * PushManager and opens the transition screen with the time text.
 */
package nox.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.BatteryAppAdapter;
import unnamed.CompleteBackListener;
import unnamed.DotReporter;
import unnamed.PushManager;
import unnamed.ScanCallback;

public class BatterySaverCompleteActivity extends BaseActivity implements ScanCallback, View.OnClickListener {

    /**
     * Both static fields are shared by every instance and set only by launch. A null results list
     * shows as an empty grid, because filterUnique returns an empty list.
     */
    public static List<AppInfo> results;
    public static PushManager resultHelper;
    public GridView gridView;
    public LinearLayout oneTouchLayout;
    public BatteryAppAdapter adapter;
    public TextView appDescText;
    public TextView resultDescText;
    public Toolbar toolbar;
    public RelativeLayout topLayout;

    public String timeText;
    public int estimatedMinutes;


    public void initViews() {
        appDescText = findViewById(R.id.app_desc);
        resultDescText = findViewById(R.id.result_desc);
        gridView = findViewById(R.id.grid_view);
        oneTouchLayout = findViewById(R.id.one_touch_battery_saver);
        topLayout = findViewById(R.id.layout_top);

    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CompleteBackListener(this));
    }

    /**
     * nextInt(10) yields 0 to 9. For 3 apps and a random value of 4, the result is 34, shown as
     * "34mins". For 15 apps and a random value of 7, it is 30 + 40 + 7 = 77, shown as "1h 17mins".
     * With more than 25 apps, the result falls between 111 and 120.
     */
    public void updateEstimate() {
        Random random = new Random();
        int randomNumber = random.nextInt(10);
        // Estimated extra minutes grow with the number of distinct apps found
        if (filterUnique(results).size() <= 5) {
            estimatedMinutes = 30 + randomNumber;
        } else if (filterUnique(results).size() > 5 && filterUnique(results).size() <= 25) {
            estimatedMinutes = 30 + ((filterUnique(results).size() - 5) * 4) + randomNumber;
        } else {
            estimatedMinutes = 120 - randomNumber;
        }

        int hours = estimatedMinutes / 60;
        int minutes = estimatedMinutes % 60;

        if (hours > 0) {
            timeText = hours + "h " + minutes + "mins";
        } else {
            timeText = minutes + "mins";
        }

        resultDescText.setText(timeText);

        // Estimates of an hour or more get the danger background, and shorter ones get the safe
        // background.
        if (estimatedMinutes >= 60) {
            topLayout.setBackgroundResource(R.drawable.shape_main_danger_bg);
        } else {
            topLayout.setBackgroundResource(R.drawable.shape_main_safe_bg);
        }

    }

    /**
     * Must run after initViews, since it and updateEstimate write to appDescText, resultDescText
     * and topLayout. The count in parentheses is the number of distinct apps, not the raw result
     * size.
     */
    public final void setupGrid() {
        adapter = new BatteryAppAdapter(this, filterUnique(results));
        gridView.setAdapter(adapter);
        gridView.setClickable(false);
        String descText = getString(R.string.battery_txt_1) + "(" + filterUnique(results).size() + ")";
        appDescText.setText(descText);

        updateEstimate();
    }

    @Override
    public void onScanStart() {

    }


    @Override
    public void onScanProgress(long allSize) {

    }


    @Override
    public void onScanFinish(final List<AppInfo> appInfos) {

    }

    /**
     * Keeps the first item seen for each packageName, in the original order. It compares each item
     * against every kept one, so the work grows with the square of the list size.
     */
    public final List<AppInfo> filterUnique(List<AppInfo> allItems) {
        List<AppInfo> list = new ArrayList<>();

        if (allItems == null) {
            return list;
        }

        for (AppInfo item : allItems) {
            boolean isInList = false;
            for (AppInfo uniqueInfo : list) {
                if (item.packageName.equals(uniqueInfo.packageName)) {
                    isInList = true;
                }
            }
            if (!isInList) {
                list.add(item);
            }
        }

        return list;
    }


    @Override
    public void onScanCancel() {

    }


    @Override
    public void onScanError() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "BATTERY_RESULT_BACK_BUTTON");

        // When this is the only activity left, the main screen is opened so that going back does
        // not leave the app.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_touch_battery_saver:
                DotReporter.getInstance().report(this, TAG, "BATTERY_RESULT_CPU_COOLER_BUTTON");


                // Uses the static helper from launch, so this tap assumes launch has already run.
                resultHelper.removeCallback(this);

                if (!isFinishing()) {
                    DotReporter.getInstance().report(AppContext.get(), BatterySaverAnimActivity.class.getName(), "AD_RESULT_CREATE_FROM_BATTERY");
                    // The level of 11 is below the transition screen's threshold of 60, so that
                    // screen shows the base background without fading. timeText is the string that
                    // updateEstimate built.
                    BatterySaverAnimActivity.launch(this, 11, timeText);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_result);


        setupToolbar();
        initViews();
        setupClickListener();
        setupGrid();
    }

    public final void setupClickListener() {
        oneTouchLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public static void launch(Activity fromActivity, List<AppInfo> appInfos, PushManager helper) {
        resultHelper = helper;
        results = appInfos;
        Intent intent = new Intent(fromActivity, BatterySaverCompleteActivity.class);
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static String getTag(BatterySaverCompleteActivity batterySaverCompleteActivity) {
        return batterySaverCompleteActivity.TAG;
    }
}
