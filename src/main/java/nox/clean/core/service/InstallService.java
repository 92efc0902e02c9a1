/*
 * Checks for a downloaded update and hands it to the installer. It looks for DownloadService's APK
 * file name under the app's files folder and reads that archive's version code. Only when the
 * archive is newer than the running app does it start the installer. Either way it stops itself
 * for this start.
 */
package nox.clean.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.AppUtils;

/**
 * Started on each AlarmService run: when DownloadService has left an update in the update folder
 * that is newer than this app, it opens the installer for it.
 */
public class InstallService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        File file = new File(getFilesDir(), "update/" + DownloadService.getApkFileName());
        // A missing file, or one PackageManager cannot read as an archive, gives null, and null
        // skips the install.
        PackageInfo info = file.exists() ? getPackageManager().getPackageArchiveInfo(file.getPath(), 0) : null;
        if (info != null && info.versionCode > AppUtils.getVersionCode(this)) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7 a file:// URI may not leave the app: the installer gets a content URI.
            install.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(install);
        }
        stopSelf(startId);
        // NOT_STICKY: if the process is killed the service is not restarted, and the next start
        // repeats the whole check.
        return START_NOT_STICKY;
    }
}
