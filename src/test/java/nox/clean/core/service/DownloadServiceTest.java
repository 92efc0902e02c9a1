/*
 * Checks the update download flow from start to finish under Robolectric. A loopback HTTP server
 * serves a 3000-byte body, and the stored upgrade config points DownloadService at it. The test
 * then polls until the service starts an install activity. It verifies the saved file and the
 * content URI handed to the installer through the app's FileProvider. It also covers the path
 * taken when install permission is missing, where a dialog leads to the unknown-sources settings
 * screen.
 */
package nox.clean.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots in a static map, which outlives each test's own folders. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // Reflection reaches a private static field. If the field were absent, getDeclaredField
        // would throw NoSuchFieldException and setup would fail in both test classes that call
        // this method.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The name and size that the app's FileProvider gives for uri. */
    static String shared(Uri uri) {
        // The null projection returns the provider's default columns. The two values are joined as
        // "name size", so one string comparison checks both the display name and the byte count.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    @Test
    public void downloadsTheConfiguredUrlAndStartsItsInstallOrThePermissionPrompt() throws Exception {
        byte[] apk = new byte[3000];
        // A non-zero last byte means a file that is cut short, or rewritten with zeros, fails
        // assertArrayEquals.
        apk[2999] = 7;
        // Port 0 lets the OS pick a free port, which is read back into the config URL below.
        // Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/u.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        try {
            PrefsStore.putString(app, "config_upgrade", "{\"version_code\":2,\"download_url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/u.apk\"}");
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // Flags are 0 and the start id is 1. The download then completes without the test
            // driving it step by step, so the test has to poll for the result.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
            Intent install = null;
            // The loop runs at most 400 rounds of 25 ms, about 10 s. Each round idles the main
            // looper so work posted back to it can run, and the loop ends as soon as an activity
            // start is recorded.
            for (int i = 0; i < 400 && install == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            // This is the fixed location under filesDir where the download is saved; the installer
            // URI must point at this file.
            File file = new File(app.getFilesDir(), "update/SuperFastBooster.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // a content URI that reads the download, not a file:// one
            assertEquals("content", install.getData().getScheme());
            // The 3000 equals apk.length, which shows the provider serves the whole saved file.
            assertEquals("SuperFastBooster.apk 3000", shared(install.getData()));
            assertEquals("application/vnd.android.package-archive", install.getType());

            // Without the right to install apps, a prompt leads to that setting instead.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
            // Calling the method directly with the already saved file exercises only the
            // permission branch, without a second download.
            DownloadService.installDownloadedApk(service, file);
            // With permission denied, no activity starts yet; a dialog is shown instead.
            assertNull(shadowOf(app).getNextStartedActivity());
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            // The settings activity starts only after the main looper is idled following the
            // click.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertNotNull(settings);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
        } finally {
            // stop(0) returns without waiting. It sits in finally so a failed assertion still
            // releases the port.
            server.stop(0);
        }
    }
}
