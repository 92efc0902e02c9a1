/*
 * The work splits across threads. The config read and the blocking download run on whatever thread
 * runs this runnable, and only the install step is posted to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.File;

import nox.clean.core.service.DownloadService;
import nox.clean.model.ConfigModle.data.UpgradeDTO;

/**
 * DownloadService's worker: downloads the stored upgrade config's download_url (when there is
 * one) into the update folder, then hands the file to the service's install on the main thread.
 */
public class DownloadRunnable implements Runnable {

    public final DownloadService service;

    public DownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String config = PrefsStore.getString(service, "config_upgrade");
        // An empty or missing config skips Gson entirely, and a config without download_url stops
        // before any download starts.
        UpgradeDTO dto = TextUtils.isEmpty(config) ? null : new GsonBuilder().create().fromJson(config, UpgradeDTO.class);
        if (dto == null || TextUtils.isEmpty(dto.download_url)) {
            return;
        }
        // The file is held in a final local so the posted runnable can capture it for the install
        // step.
        final File file = service.downloadFile(dto.download_url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DownloadService.installDownloadedApk(service, file);
            }
        });
    }
}
