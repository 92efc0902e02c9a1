/*
 * Dialog button handler that opens the system screen for letting this app install other apps.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import nox.clean.core.service.DownloadService;

/** The install prompt's button: opens the settings screen that lets this app install apps. */
public class InstallPermissionListener implements DialogInterface.OnClickListener {

    public final DownloadService service;

    public InstallPermissionListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI opens this app's own unknown-sources switch rather than the list of all
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + service.getPackageName()));
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
