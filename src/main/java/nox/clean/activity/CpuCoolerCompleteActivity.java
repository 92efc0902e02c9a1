/*
 * Shows the result of a CPU scan and offers cooling. start puts the process list, manager and
 * temperature in static fields, then opens this screen and finishes the caller. onCreate lists the
 * processes once each by package name, and updateResult sets the temperature text, description and
 * header color from 40 and 50 thresholds. Tapping the battery saver button calls startCooling on
 * the manager and moves on to CpuCoolerAnimActivity with the temperature.
 */
package nox.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

import unnamed.AppProcessInfo;
import unnamed.CpuResultBackListener;
import unnamed.DotReporter;
import unnamed.ProcessListAdapter;
import unnamed.PushManager;
import unnamed.ScanListener;

public class CpuCoolerCompleteActivity extends BaseActivity implements ScanListener, View.OnClickListener {
    /**
     * These three static fields are filled by start() before the intent is sent. onCreate reads
     * scanResults and onClick uses processManager and temperature, so this screen expects to be
     * opened through start.
     */
    public static PushManager processManager;
    public static List<AppProcessInfo> scanResults;
    /** CPU temperature passed from the scan screen. */
    public static int temperature;

    // ── State fields ───────────────────────────────────────────────────────────
    public TextView appDesc;
    public TextView resultDesc;
    public ListView resultList;
    public TextView resultTemp;
    public LinearLayout batterySaverButton;
    public RelativeLayout layoutTop;
    public Toolbar toolbar;
    /**
     * Holds the deduplicated copy of scanResults, not the list passed in.
     */
    public ProcessListAdapter resultAdapter;

    // ── Static accessors ───────────────────────────────────────────────────────

    public static String getTag(CpuCoolerCompleteActivity activity) {
        return activity.TAG;
    }

    // ── View binding ───────────────────────────────────────────────────────────

    public void bindViews() {
        this.appDesc = findViewById(R.id.app_desc);
        this.resultDesc = findViewById(R.id.result_desc);
        this.resultTemp = findViewById(R.id.result_temp);
        this.batterySaverButton = findViewById(R.id.one_touch_battery_saver);
        this.resultList = findViewById(R.id.listview);
        this.layoutTop = findViewById(R.id.layout_top);
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new CpuResultBackListener(this));
    }

    // ── Result update ─────────────────────────────────────────────────────────

    /**
     * 温度低于 30 时随机增加，并据此更新界面状态。
     */
    public void updateResult() {
        // nextInt(10) gives 0 to 9. It is drawn on every call but added only when the temperature
        // is below 30.
        int rise = new Random().nextInt(10);
        if (temperature < 30) {
            temperature += rise;
        }
        // Example: 25 plus a rise of 7 is 32, which shows the rise text on the safe background. 45
        // gets no rise and uses the risk background. 52 shows the scanned tip on the danger
        // background.
        if (temperature < 50) {
            this.resultDesc.setText(R.string.cpu_temprature_up);
            if (temperature < 40) {
                this.layoutTop.setBackgroundResource(R.drawable.shape_main_safe_bg);
            } else {
                this.layoutTop.setBackgroundResource(R.drawable.shape_main_risk_bg);
            }
        } else {
            this.resultDesc.setText(R.string.cpu_scaned_tip);
            this.layoutTop.setBackgroundResource(R.drawable.shape_main_danger_bg);
        }
        // Concatenating with an empty string passes text; passing the int itself to setText would
        // select the overload that treats it as a string resource id.
        this.resultTemp.setText(temperature + "");
    }

    // ── Setup ──────────────────────────────────────────────────────────────────

    public final void setupList() {
        // bindViews must run first, because this uses resultList, and updateResult uses
        // resultDesc, resultTemp and layoutTop.
        this.resultAdapter = new ProcessListAdapter(this, removeDuplicates(scanResults));
        this.resultList.setAdapter(this.resultAdapter);
        updateResult();
    }

    public final void bindClick() {
        this.batterySaverButton.setOnClickListener(this);
    }

    // ── ScanListener callbacks ────────────────────────────────────────────────

    @Override
    public void onScanStart() {
        // no-op
    }

    @Override
    public void onScanProgress(long allSize) {
        // no-op
    }

    @Override
    public void onScanComplete(List<AppProcessInfo> list) {
        // no-op
    }

    // ── Deduplication ─────────────────────────────────────────────────────────

    public final List<AppProcessInfo> removeDuplicates(List<AppProcessInfo> list) {
        List<AppProcessInfo> result = new ArrayList<>();
        // A null list gives an empty result, so the adapter always gets a list.
        if (list == null) {
            return result;
        }
        // Keeps the first item for each packageName, in the original order; for example [a, b, a]
        // becomes [a, b]. Each item is checked against every kept item, so the cost grows with the
        // square of the list size.
        for (AppProcessInfo item : list) {
            boolean duplicate = false;
            for (AppProcessInfo existing : result) {
                if (item.packageName.equals(existing.packageName)) {
                    duplicate = true;
                }
            }
            if (!duplicate) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onCleanStart() {
        // no-op
    }

    @Override
    public void onCleanComplete() {
        // no-op
    }

    // ── Static factory ─────────────────────────────────────────────────────────

    public static void start(Activity activity, List<AppProcessInfo> results, PushManager manager, int temp) {
        processManager = manager;
        scanResults    = results;
        temperature    = temp;
        Intent intent  = new Intent(activity, CpuCoolerCompleteActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "CPU_RESULT_BACK_BUTTON");
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.one_touch_battery_saver) {
            DotReporter.getInstance().report(this, TAG, "CPU_RESULT_CPU_COOLER_BUTTON");
            // Cooling starts before the transition opens. The temperature handed on includes any
            // random rise that updateResult added to the static field.
            processManager.startCooling(this);
            if (!isFinishing()) {
                // CpuCoolerAnimActivity.start also finishes this screen.
                CpuCoolerAnimActivity.start(this, temperature);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler_result);
        // bindClick needs batterySaverButton, and setupList needs the list and text views, so both
        // run after bindViews.
        initToolbar();
        bindViews();
        bindClick();
        setupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
