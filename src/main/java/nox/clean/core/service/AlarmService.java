/*
 * Runs a periodic check that decides whether to post reminder notifications for CPU cooling,
 * memory use, scanning, junk cleaning, clipboard privacy, memory cleanup and app upgrades. The
 * service restarts itself with its own alarm about every five minutes. Each onStartCommand first
 * refreshes day-based counters and new-install flags in PrefsStore, then starts InstallService,
 * reschedules itself and runs each check in turn. Every check reads shared preference keys in
 * three ways: a global daily count against a global cap, a per-type daily count against a per-type
 * max, and a per-type last-shown time against a configurable gap. The resets run before the checks
 * so the checks see the current day's counts.
 */
package nox.clean.core.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.boost.clean.cleaner.mi.cpu.R;
import com.google.gson.GsonBuilder;

import nox.clean.activity.CocoJunkFilesNewActivity;
import nox.clean.activity.CpuCoolerActivity;
import nox.clean.activity.PhoneBoostActivity;
import nox.clean.core.broadcast.ServiceReceiver;
import nox.clean.model.ConfigModle.data.UpgradeDTO;

import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.IntentFactory;
import unnamed.JunkInfo;
import unnamed.MemoryCleanTask;
import unnamed.MemoryInfo;
import unnamed.NotificationHelper;
import unnamed.NotifyHelper;
import unnamed.PrefsStore;
import unnamed.PushManager;
import unnamed.UpdateChecker;

public class AlarmService extends Service {

    /**
     * Listens for battery, headset and screen broadcasts while the service is alive. It is
     * registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
     */
    public ServiceReceiver receiver;
    /**
     * Runs the task queued by checkMemoryCleanPush. It is fetched in onCreate, so it is set before
     * any onStartCommand uses it.
     */
    public PushManager pushManager;

    /**
     * Static entry point that lets code holding an AlarmService instance post the running-process
     * notification. It only forwards to the instance method.
     */
    public static void triggerRunningProcessNotice(AlarmService service) {
        service.showRunningProcessNotification();
    }

    /**
     * Builds the receiver's filter: battery level changes, low and okay battery, headset plug, and
     * screen on and off.
     */
    public final IntentFilter createBatteryFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.BATTERY_LOW");
        filter.addAction("android.intent.action.BATTERY_OKAY");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        return filter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ServiceReceiver();
        IntentFilter filter = createBatteryFilter();
        // Registering in code ties the receiver to this service's lifetime rather than the app's.
        registerReceiver(receiver, filter);
        pushManager = PushManager.getInstance(AppContext.get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Flags and counters are refreshed before any check, so every check reads today's limits
        // and the current new-user state.
        resetNewInstallFlags();
        resetDailyCounters();

        // InstallService is started on every tick. A repeated startService call on a running
        // service only delivers another onStartCommand; it does not create a second instance.
        startService(new Intent(this, InstallService.class));
        // Rescheduling here keeps the five-minute loop going. Without it, the checks would run
        // only when something else starts the service.
        scheduleAlarm();

        // The checks run in a fixed order, and each can add to the shared
        // config_push_current_day_times. Earlier checks can therefore use up the global daily
        // budget before later ones run.
        checkCpuCoolerPush();
        checkRamAcceleratePush();
        checkScanPush();
        checkJunkCleanPush();
        checkPrivacyClipboardPush();
        checkMemoryCleanPush();
        checkUpgradeAndNotice();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 每天重置计数器
     */
    public void resetDailyCounters() {
        // A new day begins once more than 24 hours have passed since the stored init_is_new_day
        // time, not at midnight. Because the stored time defaults to 0, the first run always
        // resets. Example: stored at 10:00, a run at 09:59 the next day does nothing, while a run
        // at 10:01 resets and the window restarts from 10:01.
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "init_is_new_day", 0L)) > DateUtils.DAY_IN_MILLIS) {
            PrefsStore.putLong(AppContext.get(), "init_is_new_day", System.currentTimeMillis());
            PrefsStore.putInt(AppContext.get(), "cpucooler_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "ramaccelerate_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "scan_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "batterysaver_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "junkclean_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "privacycleannotice_push_day_current_times", 0);
            PrefsStore.putInt(AppContext.get(), "memorycleannotice_push_day_current_times", 0);
            // The splash and upgrade-notice counters are reset here too, so every daily cap read
            // elsewhere through these keys restarts at the same moment.
            PrefsStore.putLong(AppContext.get(), "SP_SPLASH_SHOW_LAST_TIME", 0L);
            PrefsStore.putInt(AppContext.get(), "SP_SPLASH_SHOW_SUM", 0);
            PrefsStore.putInt(AppContext.get(), "config_push_current_day_times", 0);
            PrefsStore.putInt("update_day_times_max", 0);
            PrefsStore.putInt("notic_day_max_time", 0);
        }

        // version_code defaults to 1. When the installed version code is higher, the per-version
        // counter restarts and the new code is stored, so this runs once per upgrade.
        int versionCode = PrefsStore.getInt("version_code", 1);
        if (versionCode < AppUtils.getVersionCode(AppContext.get())) {
            PrefsStore.putInt("current_version_times_max", 0);
            PrefsStore.putInt("version_code", AppUtils.getVersionCode(AppContext.get()));
        }
    }

    /**
     * 重置新安装/新用户标记
     */
    public void resetNewInstallFlags() {
        // Once more than a day has passed since install time, the new-install and new-user flags
        // are cleared and never set again here. The push checks treat the new-install period as a
        // time when only priority-0 types may notify.
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "init_install_system_time")) >
                DateUtils.DAY_IN_MILLIS) {
            PrefsStore.putBoolean("init_is_new_install", false);
            PrefsStore.putBoolean("init_is_new_user", false);
        }

        // config_push_new_user_day is a count of days turned into milliseconds. For example, 3
        // days give 3 × 86,400,000 = 259,200,000 ms.
        long newUserThreshold = PrefsStore.getInt(AppContext.get(), "config_push_new_user_day") * 24 * 60 * 60 * 1000;
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "init_install_system_time")) >
                newUserThreshold) {
            // After the new-user period, the global daily push cap is replaced by the old-user
            // max. Every check compares config_push_current_day_times against this cap.
            PrefsStore.putInt("config_push_current_max_day_times",
                    PrefsStore.getInt(AppContext.get(), "config_push_old_user_day_max_times"));
        }
    }

    /**
     * 检查升级，发送通知
     */
    public void checkUpgradeAndNotice() {
        long last_system_time = PrefsStore.getLong(AppContext.get(), "update_system_time", 0L);
        // Defaults apply when no config_upgrade JSON is stored: request every 20 minutes, notify
        // every 20 minutes, and show at most 3 notices a day.
        int serviceRequestTime = 20; // 默认值 单位分
        int serviceNoticTime = 20;
        int noticDayMaxTime = 3;

        // On the very first run only the start time is recorded, so the first update check waits a
        // full request interval.
        if (last_system_time == 0) {
            PrefsStore.putLong(AppContext.get(), "update_system_time", System.currentTimeMillis());
        } else {
            String config = PrefsStore.getString(AppContext.get(), "config_upgrade");
            if (!TextUtils.isEmpty(config)) {
                // Gson parses config_upgrade into UpgradeDTO, and its three interval and cap
                // fields replace the defaults.
                UpgradeDTO dto = new GsonBuilder().create().fromJson(config, UpgradeDTO.class);
                serviceRequestTime = dto.service_request_time;
                serviceNoticTime = dto.service_notic_time;
                noticDayMaxTime = dto.notic_day_max_time;
            }
            // Minutes become milliseconds, for example 20 × 60 × 1000 = 1,200,000 ms.
            int time_space = serviceRequestTime * 60 * 1000;
            if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "update_system_time", 0L)) > time_space) {
                // The time is stored before check() runs, so a slow or failing check is not
                // repeated until the next interval.
                PrefsStore.putLong(AppContext.get(), "update_system_time", System.currentTimeMillis());
                UpdateChecker.getInstance(this).check();
            }
        }

        // The notice path runs even on the first run. It then uses the defaults, because the
        // config is read only in the else branch above.
        int time_space = serviceNoticTime * 60 * 1000;
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "notic_time", 0L)) > time_space) {
            int notic_day_max_time = PrefsStore.getInt("notic_day_max_time", 0);
            // notic_day_max_time counts today's notices and is reset by resetDailyCounters. With a
            // cap of 3, counts 0, 1 and 2 pass and the fourth attempt in the window is skipped.
            if (notic_day_max_time < noticDayMaxTime) {
                // The count and time are updated before showUpgradeIfNewer, so a slot is used up
                // even when no newer version is found and nothing is shown.
                PrefsStore.putInt("notic_day_max_time", notic_day_max_time + 1);
                PrefsStore.putLong(AppContext.get(), "notic_time", System.currentTimeMillis());
                showUpgradeIfNewer();
            }
        }
    }

    /**
     * Shows the upgrade notification only when the stored config advertises a version code above
     * the installed one. With no stored config, nothing is shown.
     */
    public final void showUpgradeIfNewer() {
        String config = PrefsStore.getString(AppContext.get(), "config_upgrade");
        if (!TextUtils.isEmpty(config)) {
            UpgradeDTO dto = new GsonBuilder().create().fromJson(config, UpgradeDTO.class);
            if (dto.version_code > AppUtils.getVersionCode(AppContext.get())) {
                showUpgradeNotification(dto);
            }
        }
    }

    /**
     * The tap action depends on the config. With gp_link set, tapping opens that link with a view
     * intent. Otherwise it starts DownloadService with the download_url extra, or, when there is
     * no URL, uses the intent from IntentFactory.createUpgradeIntent.
     */
    public final void showUpgradeNotification(UpgradeDTO configDTO) {
        NotificationManager notificationManager = (NotificationManager) AppContext.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotifyHelper.NotifyBuilder builder =
                new NotifyHelper.NotifyBuilder(AppContext.get()).setContentTitle(configDTO.activity_title);
        String content = configDTO.activity_message;
        PendingIntent penddingIntent = null;
        if (TextUtils.isEmpty(configDTO.gp_link)) {
            Intent downloadIntent = null;
            if (!TextUtils.isEmpty(configDTO.download_url)) {
                downloadIntent = new Intent(AppContext.get(), DownloadService.class);
                downloadIntent.putExtra("url", configDTO.download_url);
            } else {
                downloadIntent = IntentFactory.createUpgradeIntent(AppContext.get());
            }
            // Both non-link cases are wrapped with PendingIntent.getService. FLAG_CANCEL_CURRENT
            // replaces an earlier matching pending intent that has request code 0.
            penddingIntent = PendingIntent.getService(AppContext.get(), 0,
                    downloadIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent gotoGP = new Intent(Intent.ACTION_VIEW, Uri.parse(configDTO.gp_link));
            penddingIntent = PendingIntent.getActivity(AppContext.get(), 0,
                    gotoGP, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // Each reminder type passes its own number to NotificationHelper: 10000 here, 12 for CPU,
        // 13 for memory, 10 for scan, 20 for junk, 15 for clipboard and 16 for running processes.
        NotificationHelper.showNotification(this, notificationManager,
                configDTO.activity_title, content, 10000, penddingIntent);
    }

    /**
     * CPU冷却提醒
     */
    public final void checkCpuCoolerPush() {
        // Every push check uses the same gate. During the new-install period, and again when
        // today's global count is above the global cap, only types whose priority is 0 carry on.
        if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsStore.getInt(AppContext.get(), "cpucooler_priority") != 0) {
                return;
            }
        }
        // The comparison is strict. With a cap of 5, a count of 5 still passes, and only 6 or more
        // blocks types with a non-zero priority.
        if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsStore.getInt(AppContext.get(), "cpucooler_priority") != 0) {
                return;
            }
        }
        // Per-type cap, default 2. The method returns only when the current count is strictly
        // above the max, so with a max of 2, counts 0, 1 and 2 all carry on.
        if (PrefsStore.getInt("cpucooler_push_day_max_times", 2) < PrefsStore.getInt("cpucooler_push_day_current_times", 0)) {
            return;
        }

        int temperature = MemoryInfo.getCpuTemperature();

        // Hours become milliseconds. The default of 3 hours gives 10,800,000 ms, the least gap
        // between two CPU notices.
        int time_custom_notic = PrefsStore.getInt("cpucooler_cpu_notification_custom_time", 3) * 60 * 60 * 1000;
        // A notice is considered only when the reported temperature is at or above
        // cpucooler_threshold, default 40.
        if (temperature >= PrefsStore.getInt("cpucooler_threshold", 40)) {
            if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(),
                    "cpucooler_cpu_notification_system_time", 0L)) > time_custom_notic) {
                // The time is stored before the notice is shown, so the next gap is measured from
                // this notice.
                PrefsStore.putLong(AppContext.get(), "cpucooler_cpu_notification_system_time", System.currentTimeMillis());
                showCpuCoolerNotification(temperature);
                PrefsStore.putInt("cpucooler_push_day_current_times",
                        PrefsStore.getInt("cpucooler_push_day_current_times", 0) + 1);
                // Priority-0 types skip the global count and never use the shared daily budget.
                // Any other priority adds one to it.
                if (PrefsStore.getInt(AppContext.get(), "cpucooler_priority") == 0) {
                    return;
                }
                PrefsStore.putInt(AppContext.get(), "config_push_current_day_times",
                        PrefsStore.getInt("config_push_current_day_times", 0) + 1);
            }
        }
    }

    /**
     * Tapping opens CpuCoolerActivity. The notice shows the CPU card title with an empty body.
     */
    public final void showCpuCoolerNotification(int temperature) {

        Intent intent = new Intent(this, CpuCoolerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String title = getString(R.string.card_cpu_title);
        String content = "";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.showNotification(this, notificationManager, title, content, 12, pendingIntent);
    }

    /**
     * RAM加速提醒
     */
    public final void checkRamAcceleratePush() {
        // Uses the same gates as the CPU check, keyed by ramaccelerate_priority and this type's
        // own daily counts.
        if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsStore.getInt(AppContext.get(), "ramaccelerate_priority") != 0) {
                return;
            }
        }
        if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsStore.getInt(AppContext.get(), "ramaccelerate_priority") != 0) {
                return;
            }
        }

        if (PrefsStore.getInt("ramaccelerate_push_day_max_times", 2) < PrefsStore.getInt("ramaccelerate_push_day_current_times", 0)) {
            return;
        }
        long total = AppUtils.getTotalMemory(this);
        long available = AppUtils.getAvailableMemory(this);
        // Used memory is total minus available. For example, 4,000 MB total and 1,200 MB available
        // give 2,800 MB used, which getPercent turns into the value compared with
        // ramaccelerate_threshold (default 60).
        long used = total - available;
        int percent = AppUtils.getPercent(used, total);
        // The gap is given in hours. The default of 4 gives 14,400,000 ms since the last memory
        // notice.
        int customTime = PrefsStore.getInt(AppContext.get(), "memory_clean_notification_custom_time", 4)
                * 60 * 60 * 1000;
        if (percent >= PrefsStore.getInt("ramaccelerate_threshold", 60)) {
            if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(),
                    "memory_clean_notification_custom_system_time",
                    0L)) > customTime) {
                PrefsStore.putLong(AppContext.get(), "memory_clean_notification_custom_system_time",
                        System.currentTimeMillis());
                showMemoryUseNotification(percent);
                PrefsStore.putInt("ramaccelerate_push_day_current_times",
                        PrefsStore.getInt("ramaccelerate_push_day_current_times", 0) + 1);
                if (PrefsStore.getInt(AppContext.get(), "ramaccelerate_priority") == 0) {
                    return;
                }
                PrefsStore.putInt(AppContext.get(), "config_push_current_day_times",
                        PrefsStore.getInt("config_push_current_day_times", 0) + 1);
            }
        }
    }

    public final void showMemoryUseNotification(int percent) {
        Intent intent = new Intent(this, PhoneBoostActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The percentage is formatted into the title, so 70 becomes the argument "70%". Tapping
        // opens PhoneBoostActivity.
        String title = getString(R.string.memory_use, percent + "%");
        String content = getString(R.string.memory_use_body);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.showNotification(this, notificationManager, title, content, 13, pendingIntent);
    }

    /**
     * 扫描提醒
     */
    public final void checkScanPush() {
        if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsStore.getInt(AppContext.get(), "scan_priority") != 0) {
                return;
            }
        }

        if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsStore.getInt(AppContext.get(), "scan_priority") != 0) {
                return;
            }
        }

        if (PrefsStore.getInt("scan_push_day_max_times", 2) < PrefsStore.getInt("scan_push_day_current_times", 0)) {
            return;
        }

        // scan_threshold is a gap in hours, default 24, not a level. A reminder is due when more
        // than that has passed since the last one. It is due at once on the first run, because the
        // stored time defaults to 0.
        int time = PrefsStore.getInt("scan_threshold", 24) * 60 * 60 * 1000;
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "scan_time_system", 0L)) > time) {
            PrefsStore.putLong("scan_time_system", System.currentTimeMillis());
            showNoScanNotification();
            PrefsStore.putInt("scan_push_day_current_times",
                    PrefsStore.getInt("scan_push_day_current_times", 0) + 1);
            if (PrefsStore.getInt(AppContext.get(), "scan_priority") == 0) {
                return;
            }
            PrefsStore.putInt(AppContext.get(), "config_push_current_day_times",
                    PrefsStore.getInt("config_push_current_day_times", 0) + 1);
        }
    }

    public final void showNoScanNotification() {
        String title = getString(R.string.no_scan_notification_title);
        String content = getString(R.string.no_scan_notification_body);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Request code 1 keeps this pending intent apart from the request-code-0 pending intents
        // built by the other notifications.
        NotificationHelper.showNotification(this, notificationManager, title, content, 10,
                PendingIntent.getActivity(this, 1, IntentFactory.create(this), PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * 垃圾清理提醒
     */
    public final void checkJunkCleanPush() {
        if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsStore.getInt(AppContext.get(), "junkclean_priority") != 0) {
                return;
            }
        }
        if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsStore.getInt(AppContext.get(), "junkclean_priority") != 0) {
                return;
            }
        }
        if (PrefsStore.getInt("junkclean_push_day_max_times", 2) < PrefsStore.getInt("junkclean_push_day_current_times", 0)) {
            return;
        }

        // The default gap is 12 hours, or 43,200,000 ms, since the last junk reminder.
        int time = PrefsStore.getInt("junkclean_threshold", 12) * 60 * 60 * 1000;
        if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(), "junk_clean_time_system", 0L)) > time) {
            PrefsStore.putLong("junk_clean_time_system", System.currentTimeMillis());
            showJunkCleanNotification();
            PrefsStore.putInt("junkclean_push_day_current_times",
                    PrefsStore.getInt("junkclean_push_day_current_times", 0) + 1);
            if (PrefsStore.getInt(AppContext.get(), "junkclean_priority") == 0) {
                return;
            }
            PrefsStore.putInt(AppContext.get(), "config_push_current_day_times",
                    PrefsStore.getInt("config_push_current_day_times", 0) + 1);
        }
    }

    public final void showJunkCleanNotification() {
        String title = getString(R.string.junk_clean_notification_title);
        String content = getString(R.string.junk_clean_notification_body);
        NotificationManager notificationManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent jumpIntent;
        jumpIntent = new Intent(this, CocoJunkFilesNewActivity.class);
        // The from extra tells CocoJunkFilesNewActivity which notification opened it. The
        // running-process notice opens the same activity with a different value and request code
        // 1.
        jumpIntent.putExtra("from", "JunkCleanNotification");

        NotificationHelper.showNotification(this, notificationManger, title, content, 20,
                PendingIntent.getActivity(this, 0, jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * 隐私剪切板提醒
     */
    public final void checkPrivacyClipboardPush() {
        // This reminder is considered only when JunkInfo reports at least one item. Otherwise
        // nothing is checked or counted.
        if (JunkInfo.getJunkCount(AppContext.get()) > 0) {
            if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
                if (PrefsStore.getInt(AppContext.get(), "privacycleannotice_priority") != 0) {
                    return;
                }
            }
            if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
                if (PrefsStore.getInt(AppContext.get(), "privacycleannotice_priority") != 0) {
                    return;
                }
            }
            if (PrefsStore.getInt("privacycleannotice_push_day_max_times", 2) <
                    PrefsStore.getInt("privacycleannotice_push_day_current_times", 0)) {
                return;
            }

            // The gap is given in hours through privacycleannotice_check_clipboard, default 12.
            int time = PrefsStore.getInt(AppContext.get(), "privacycleannotice_check_clipboard", 12)
                    * 60 * 60 * 1000;
            if ((System.currentTimeMillis() - PrefsStore.getLong(AppContext.get(),
                    "privacycleannotice_check_clipboard_time_system",
                    0L)) > time) {
                PrefsStore.putLong(AppContext.get(), "privacycleannotice_check_clipboard_time_system",
                        System.currentTimeMillis());
                showClipboardNotification();
                PrefsStore.putInt("privacycleannotice_push_day_current_times",
                        PrefsStore.getInt("privacycleannotice_push_day_current_times", 0) + 1);
                if (PrefsStore.getInt(AppContext.get(), "privacycleannotice_priority") == 0) {
                    return;
                }
                PrefsStore.putInt(AppContext.get(), "config_push_current_day_times",
                        PrefsStore.getInt("config_push_current_day_times", 0) + 1);
            }
        }
    }

    public final void showClipboardNotification() {
        String title = getString(R.string.clip_board_notification_title);
        String content = getString(R.string.clip_board_notification_body);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.showNotification(this, notificationManager, title, content, 15,
                PendingIntent.getActivity(this, 0, IntentFactory.create(this), PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * 通用内存清理提醒
     */
    public final void checkMemoryCleanPush() {
        // Only the three gates run in this method; no time gap is checked and no count is updated
        // here.
        if (PrefsStore.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsStore.getInt(AppContext.get(), "memorycleannotice_priority") != 0) {
                return;
            }
        }

        if (PrefsStore.getInt("config_push_current_day_times", 0) > PrefsStore.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsStore.getInt(AppContext.get(), "memorycleannotice_priority") != 0) {
                return;
            }
        }

        if (PrefsStore.getInt("memorycleannotice_push_day_max_times", 2) <
                PrefsStore.getInt("memorycleannotice_push_day_current_times", 0)) {
            return;
        }
        // Once the gates pass, a MemoryCleanTask built with this service is handed to pushManager.
        pushManager.execute(new MemoryCleanTask(this));
    }

    public final void showRunningProcessNotification() {
        NotificationManager notificationManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, CocoJunkFilesNewActivity.class);
        intent.putExtra("from", "RunningProcessNotification");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The number in the title is the stored memorycleannotice_threshold, default 300, placed
        // in front of the title string.
        int threshold = PrefsStore.getInt("memorycleannotice_threshold", 300);
        String runningCount = "" + threshold;
        String title = runningCount + getString(R.string.running_process_notification_title);
        String content = getString(R.string.running_process_notification_body);

        NotificationHelper.showNotification(this, notificationManger, title, content, 16, pendingIntent);
    }

    /**
     * Sets a one-shot alarm that restarts this service 300,000 ms (five minutes) from now. Each
     * run sets the next one, which forms the loop.
     */
    public final void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(this, AlarmService.class);
        // FLAG_CANCEL_CURRENT with request code 0 replaces the earlier pending intent, so only one
        // future run stays scheduled.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);

        // RTC uses wall-clock time and does not wake a sleeping device, so a due run waits until
        // the device wakes.
        long triggerTime = System.currentTimeMillis() + 300000L;

        // setExact exists from API 19, where plain set may be deferred and batched with other
        // alarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, triggerTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, triggerTime, pendingIntent);
        }
    }

}
