/*
 * Base activity for the main screen that drives app start-up. onCreate requests storage permission
 * and registers a home receiver. It then records install and version data in PrefsStore, starts
 * the update check and storage scan, schedules the alarm service, and may create a shortcut and
 * show a start-up dialog. onResume refreshes scan flags and preloads ads. Back presses use a
 * two-second window, and the receiver registered in onCreate is unregistered in onDestroy.
 */
package nox.clean.activity.core;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.broadcast.HomeReceiver;
import nox.clean.core.service.AlarmService;
import nox.clean.otheractivity.QuitActivity;

import unnamed.AdManager;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.ExitHandler;
import unnamed.IntentFactory;
import androidx.core.app.ActivityCompat;
import unnamed.PrefsStore;
import unnamed.ResultAdManager;
import androidx.core.content.ContextCompat;
import unnamed.ShortcutHelper;
import unnamed.StartupDialog;
import unnamed.StorageScanner;
import unnamed.ToastUtil;
import unnamed.UpdateChecker;

public class MainCoreActivity extends BaseActivity {

    public static void startMain(Activity activity) {
        activity.startActivity(IntentFactory.create(activity));
    }

    /**
     * Set true only by a confirming second back press; onDestroy shows its toast only when this is
     * true.
     */
    public boolean shouldShowExitToast = false;
    public HomeReceiver homeReceiver;
    public boolean initialized;
    public AnimatorSet animator;
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts.
     */
    public long lastBackPressTime;

    /**
     * A stored version code of 0 marks a fresh install. In that case the new-user flags, the
     * install time and the daily push cap are written once; the cap comes from
     * config_push_new_user_day_max_times, default 3. After that the stored code only moves up:
     * stored 5 with installed 6 stores 6.
     */
    public void initVersionConfig() {
        if (PrefsStore.getInt("init_version_code", 0) == 0) {
            PrefsStore.putBoolean("init_is_new_user", true);
            PrefsStore.putBoolean("init_is_new_install", true);
            PrefsStore.putInt("init_version_code", AppUtils.getVersionCode(AppContext.get()));
            PrefsStore.putLong("init_install_system_time", System.currentTimeMillis());
            PrefsStore.putInt("config_push_current_max_day_times", PrefsStore.getInt(AppContext.get(), "config_push_new_user_day_max_times", 3));
        }
        if (AppUtils.getVersionCode(AppContext.get()) > PrefsStore.getInt("init_version_code", 0)) {
            PrefsStore.putInt("init_version_code", AppUtils.getVersionCode(AppContext.get()));
        }
        this.shouldShowExitToast = false;
        this.initialized = true;
    }

    public final void runStartupTasks() {
        AdManager.getInstance(this).preload();
        ResultAdManager.getInstance(this).preload();
    }

    public final void prepare() {
    }

    /**
     * On API 23 and later, asks for write, read and camera permissions together under request code
     * 1, but only when write permission is missing. The answer arrives in
     * onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
            }, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.homeReceiver = new HomeReceiver();
        requestStoragePermission();
        registerReceiver(this.homeReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        initVersionConfig();
        UpdateChecker.getInstance(this).check();
        StorageScanner.getInstance().start();
        scheduleAlarmService();
        prepare();
        checkFirstOpenShortcut();
        showStartupDialog();
        reportPageEvent("30008");
    }

    public void scheduleAlarmService() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent, so the alarm gets a new
        // one each time onCreate runs.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, AlarmService.class), PendingIntent.FLAG_CANCEL_CURRENT);
        // Schedules AlarmService 10000 ms from now on the wall clock. From KitKat on, set may be
        // deferred by the system, so setExact is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the results in order. A denial stops the loop, a granted write permission starts
        // the storage scan, and any other granted permission ends the method. With the order
        // requested here, only the first entry is acted on.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    break;
                } else if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    StorageScanner.getInstance().start();
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // problem_need_scan becomes true when either it or memory_need_scan was already true, and
        // false otherwise.
        if (PrefsStore.getBoolean("memory_need_scan", false) || PrefsStore.getBoolean("problem_need_scan", false)) {
            PrefsStore.putBoolean("problem_need_scan", true);
        } else {
            PrefsStore.putBoolean("problem_need_scan", false);
        }
        // A stored scan time of 0 means no scan was recorded and sets never_scan. A scan older
        // than DateUtils.DAY_IN_MILLIS (86,400,000 ms) sets 12_hour_no_need_scan instead. Neither
        // flag is cleared here.
        if (PrefsStore.getLong(AppContext.get(), "scan_system_time", 0L) == 0L) {
            PrefsStore.putBoolean("never_scan", true);
        } else if (System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "scan_system_time") > DateUtils.DAY_IN_MILLIS) {
            PrefsStore.putBoolean("12_hour_no_need_scan", true);
        }
        runStartupTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.initialized = true;
    }

    public final void checkFirstOpenShortcut() {
        // The count is read before the increment. Opens 4, 7, 10, … (openCount = 3, 6, 9) create a
        // shortcut unless SP_HAVE_CREATE_SHOUT_CUT is set.
        int openCount = PrefsStore.getInt("is_first_time_open", 0);
        PrefsStore.putInt("is_first_time_open", openCount + 1);
        if (openCount != 0 && openCount % 3 == 0 && !PrefsStore.getBoolean("SP_HAVE_CREATE_SHOUT_CUT", false)) {
            ShortcutHelper.createShortcut(AppContext.get());
        }
    }

    public final void showStartupDialog() {
        if (StartupDialog.shouldShow(this)) {
            if (!isFinishing()) {
                new StartupDialog(this).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onDestroy() {
        super.onDestroy();
        reportExitEvent(this, "30006");
        ExitHandler.onExit(this);
        // Shows the exit toast at most once per configured interval.
        // appexittoast_show_exit_toast_time is in hours, default 12, giving 12 * 60 * 60 * 1000 =
        // 43,200,000 ms since the stored last-shown time.
        if (System.currentTimeMillis() - PrefsStore.getLong(this, "appexittoast_show_exit_toast_system_time") > (((PrefsStore.getInt("appexittoast_show_exit_toast_time", 12) * 60) * 60) * 1000) && this.shouldShowExitToast) {
            PrefsStore.putLong(this, "appexittoast_show_exit_toast_system_time", System.currentTimeMillis());
            ToastUtil.show(String.format(getResources().getString(R.string.main_app_desc), getResources().getString(R.string.app_name)));
        }
        unregisterReceiver(this.homeReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first down event of Back is handled here; key repeats and other keys go to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // 两次返回间隔2秒内才退出
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            showExitPrompt();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            this.shouldShowExitToast = true;
            finish();
        }
        return true;
    }

    public void showExitPrompt() {
        if (PrefsStore.getBoolean("show_exit_ad_activity", false)) {
            QuitActivity.start(this);
        } else {
            ToastUtil.show(this, R.string.double_click_back);
        }
    }

    public final void reportExitEvent(Context context, String eventId) {
    }

    public final void reportPageEvent(String eventId) {
    }
}
