/*
 * Reacts to a finished system download. When the download manager reports the file's type as an
 * APK, it starts the package installer on the download's content URI.
 */
package nox.clean.core.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * DownloadService's receiver for the download manager's finished downloads: an APK download
 * opens the installer.
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String type = manager.getMimeTypeForDownloadedFile(id);
        if ("application/vnd.android.package-archive".equals(type)) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(manager.getUriForDownloadedFile(id), type);
            // NEW_TASK is needed because a receiver's context is not an activity. The read grant
            // lets the installer open the downloaded file's URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }
}
