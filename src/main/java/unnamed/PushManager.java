/*
 * Scans the running app processes and stops them for the boost, CPU cooler and battery saver
 * screens. Each start method stores its listener and calls the start hook at once on the caller's
 * thread. It then queues the work on the shared background thread and posts the result to the main
 * thread. The result is delivered only if that listener is still the current or registered one.
 * scan fills scannedPackages and killScanned reads it later, so a clean stops only what an earlier
 * scan found.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nox.clean.model.manager.bean.AppInfo;

/**
 * The app's process manager. Scans the running app processes (ActivityManager) and describes
 * their packages (PackageManager); stops them with killBackgroundProcesses. The work runs on one
 * background thread; the callbacks come on the main thread. A process counts when it is in the
 * background (importance service or lower) and is not this app's; the others are ignored.
 */
public class PushManager {
    /**
     * getInstance replaces it whenever the caller's application context differs from the one held.
     */
    public static PushManager instance;

    public final Context context;
    public final ActivityManager activityManager;
    /**
     * Static and single-threaded: the tasks of every instance run one at a time in submission
     * order, so a clean queued after a scan sees that scan's scannedPackages.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted through this handler so that listener calls always run on the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Battery saver screens registered through addCallback. */
    public final List<ScanCallback> callbacks = new CopyOnWriteArrayList<>();
    /** The listeners of the running boost or CPU scan and clean; release() drops them. */
    public ScanCallback scanCallback;
    public CleanCallback cleanCallback;
    public ScanListener scanListener;
    /** Packages the last boost or CPU scan found, stopped by startClean and startCooling. */
    public List<String> scannedPackages = new ArrayList<>();

    public PushManager(Context context) {
        // Keeping the application context means the manager never holds on to an activity.
        this.context = context.getApplicationContext();
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The manager of context's application (a new one when the application is another). */
    public static synchronized PushManager getInstance(Context context) {
        // The comparison is by identity: a context of the same application keeps the instance,
        // with its listeners and scannedPackages.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /** Runs task on the manager's background thread. */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Phone boost: running apps to onAppsScanned, then the ignored ones to onScanComplete. */
    public void startScan(final ScanCallback callback, CleanCallback cleanCallback) {
        scanCallback = callback;
        this.cleanCallback = cleanCallback;
        callback.onScanStart();
        execute(new Runnable() {
            @Override
            public void run() {
                final List<IgnoredApp> ignored = new ArrayList<>();
                final ArrayList<AppInfo> apps = scan(AppInfo.class, ignored);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If release() ran or another startScan replaced the callback in the
                        // meantime, this result is dropped without notice.
                        if (scanCallback == callback) {
                            callback.onAppsScanned(apps);
                            callback.onScanComplete(ignored);
                        }
                    }
                });
            }
        });
    }

    /** CPU cooler: the running app processes to onScanComplete. */
    public void startScan(final ScanListener listener) {
        scanListener = listener;
        listener.onScanStart();
        execute(new Runnable() {
            @Override
            public void run() {
                // The cooler throws the ignored apps away by passing a fresh list.
                final List<AppProcessInfo> processes = scan(AppProcessInfo.class, new ArrayList<IgnoredApp>());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanListener == listener) {
                            listener.onScanComplete(processes);
                        }
                    }
                });
            }
        });
    }

    /** Phone boost: stops the scanned apps, reports the memory that became available. */
    public void startClean(final CleanCallback callback) {
        // Replaces any previous clean callback, so an earlier clean that is still running reports
        // to no one.
        cleanCallback = callback;
        callback.onCleanStart();
        execute(new Runnable() {
            @Override
            public void run() {
                final long freed = killScanned();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cleanCallback == callback) {
                            callback.onCleanComplete(freed);
                        }
                    }
                });
            }
        });
    }

    /** CPU cooler: stops the scanned apps. */
    public void startCooling(final ScanListener listener) {
        scanListener = listener;
        listener.onCleanStart();
        execute(new Runnable() {
            @Override
            public void run() {
                killScanned();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // scanListener is shared with the cooler scan, so a scan or cooling
                        // started in the meantime takes over and this completion is dropped.
                        if (scanListener == listener) {
                            listener.onCleanComplete();
                        }
                    }
                });
            }
        });
    }

    /** Battery saver: registers callback and scans the running apps for it. */
    public void addCallback(final ScanCallback callback) {
        // Unlike the boost scan, several battery saver callbacks can wait at once, and each one
        // gets its own scan.
        callbacks.add(callback);
        callback.onScanStart();
        execute(new Runnable() {
            @Override
            public void run() {
                final List<unnamed.AppInfo> apps = scan(unnamed.AppInfo.class, new ArrayList<IgnoredApp>());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If removeCallback or destroy runs before the scan ends, the result does
                        // not reach this callback.
                        if (callbacks.contains(callback)) {
                            callback.onScanFinish(apps);
                        }
                    }
                });
            }
        });
    }

    public void removeCallback(ScanCallback callback) {
        callbacks.remove(callback);
    }

    /** A boost or CPU screen is going: its pending results are dropped. */
    public void release() {
        // Tasks already queued still run and still overwrite scannedPackages; only their delivery
        // is suppressed.
        scanCallback = null;
        cleanCallback = null;
        scanListener = null;
    }

    /** The battery saver screen is going: no registered callback hears a result any more. */
    public void destroy() {
        callbacks.clear();
    }

    /**
     * One entry per package of each background process (a package running in two processes comes
     * twice); foreground processes and this app's go to ignored. Packages PackageManager does not
     * know are skipped.
     */
    public <T extends AppInfo> ArrayList<T> scan(Class<T> type, List<IgnoredApp> ignored) {
        PackageManager pm = context.getPackageManager();
        ArrayList<T> apps = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // A null process list yields no apps and leaves scannedPackages empty.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Without a package list the process name is used as the package name, and it is
                // listed only if it matches an installed package.
                String[] pkgList = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                for (String pkg : pkgList) {
                    // Lower importance values mean more important processes, so foreground,
                    // visible and perceptible ones fall below IMPORTANCE_SERVICE and are ignored;
                    // this app is ignored at any importance.
                    if (pkg.equals(context.getPackageName())
                            || process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                        ignored.add(new IgnoredApp(pkg));
                        continue;
                    }
                    try {
                        ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                        // T needs an accessible no-argument constructor; if newInstance fails, the
                        // task ends with IllegalStateException and no result is posted.
                        T app = type.newInstance();
                        app.packageName = pkg;
                        app.appName = info.loadLabel(pm).toString();
                        app.appIcon = info.loadIcon(pm);
                        apps.add(app);
                        // Only packages that made it into the result are recorded for stopping.
                        packages.add(pkg);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A process of no installed package: nothing to show or stop.
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Every scan replaces the list rather than adding to it, addCallback's battery saver scan
        // included, so a clean stops what the latest scan of any kind found.
        scannedPackages = packages;
        return apps;
    }

    /** Stops each scanned package; returns how many bytes became available meanwhile (0 or more). */
    public long killScanned() {
        // For example, 1,200 MB available before and 1,450 MB after gives 250 MB; if other apps
        // took memory in the meantime and the figure fell, the result is 0.
        long before = AppUtils.getAvailableMemory(context);
        for (String pkg : scannedPackages) {
            // The system stops only that package's background processes; a package listed twice is
            // passed twice.
            activityManager.killBackgroundProcesses(pkg);
        }
        return Math.max(0, AppUtils.getAvailableMemory(context) - before);
    }
}
