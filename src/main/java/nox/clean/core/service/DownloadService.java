/*
 * Downloads an update package and starts its install in the way that suits the Android version.
 * onStartCommand runs a DownloadRunnable on a new thread. downloadFile writes into the app's
 * update folder, and installByVersion chooses between a permission check, a content URI and a file
 * URI. Static accessors expose the download id, the download manager and the installer call to
 * helper classes. A download-complete receiver lives for as long as the service does.
 */
package nox.clean.core.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import nox.clean.core.broadcast.DownLoadCompleteReceiver;

import unnamed.DialogHelper;
import unnamed.DownloadRunnable;
import unnamed.InstallPermissionListener;

public class DownloadService extends Service {

    /**
     * The fixed name means each download overwrites the previous file in the same place.
     */
    public static String apkFileName = "SuperFastBooster.apk";

    public DownLoadCompleteReceiver downloadReceiver;
    public long downloadId;
    public DownloadManager downloadManager;

    /**
     * Returns the target file even when the URL is malformed, the status fails or an IOException
     * is caught. The file may then be empty, partial or left over from an earlier download.
     */
    public File downloadFile(String url) {
        URL u;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        // The app's own folder: no other app can replace the package before it is installed.
        File updir = new File(getFilesDir(), "update");
        if (!updir.exists()) {
            updir.mkdir();
        }
        File file = new File(updir, apkFileName);
        try {
            u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            is = conn.getInputStream();
            fos = new FileOutputStream(file);
            // read returns -1 at the end of the stream, and the loop stops on any value of 0 or
            // less.
            byte[] buff = new byte[256];
            int temp;
            conn.connect();
            // A status below 400 counts as success. Otherwise a toast is shown and the file stays
            // empty, because opening it for writing already truncated it.
            if (conn.getResponseCode() < 400) {
                while (is != null) {
                    temp = is.read(buff);
                    if (temp <= 0) {
                        break;
                    }
                    fos.write(buff, 0, temp);
                }
            } else {
                Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Closed on the error paths too.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return file;
    }

    public final IntentFilter createDownloadFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        return filter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = createDownloadFilter();
        downloadReceiver = new DownLoadCompleteReceiver();
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start launches a new download thread, which keeps the network work off the main
        // thread.
        new Thread(new DownloadRunnable(this)).start();
        return super.onStartCommand(intent, flags, startId);
    }

    public final void installByVersion(File file) {
        // API 26 and above goes through the install-permission check, API 24–25 uses a content
        // URI, and older versions use a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    //android O
            installWithPermissionCheck(file);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installWithFileUri(file);
        } else {
            installWithViewIntent(file);
        }
    }

    public final void installWithPermissionCheck(File file) {
        boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
        if (hasInstallPermission) {
            installWithFileUri(file);
        } else {
            // Without the permission, a dialog that cannot be cancelled is shown, and its button
            // goes to InstallPermissionListener. Nothing is installed in this call.
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setCancelable(false);
            builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
            builder.setPositiveButton("确定", new InstallPermissionListener(this));
            builder.show();
        }
    }

    public final void installWithFileUri(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        //必选.在非Activity中使用需添加，否则会闪退
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI given below.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android 7 a file:// URI may not leave the app: the installer gets a content URI.
        install.setDataAndType(
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");

        startActivity(install);
    }

    public final void installWithViewIntent(File file) {
        // Before Android 7 the installer reads the file itself: it may read, not write, it.
        file.getParentFile().setExecutable(true, false);
        file.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.getAbsoluteFile()),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The static setters return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static long setDownloadId(DownloadService downloadService, long downloadId) {
        downloadService.downloadId = downloadId;
        return downloadId;
    }

    public static long getDownloadId(DownloadService downloadService) {
        return downloadService.downloadId;
    }

    public static DownloadManager setDownloadManager(DownloadService downloadService, DownloadManager downloadManager) {
        downloadService.downloadManager = downloadManager;
        return downloadManager;
    }

    public static DownloadManager getDownloadManager(DownloadService downloadService) {
        return downloadService.downloadManager;
    }

    public static String getApkFileName() {
        return apkFileName;
    }

    public static void installDownloadedApk(DownloadService downloadService, File file) {
        downloadService.installByVersion(file);
    }
}
