/*
 * Checks that InstallService opens the package installer only when a downloaded APK exists and is
 * newer than the running app. Three fresh service starts cover three cases: no file; a file with
 * the same version as the app; and the same file after the app's recorded version is lowered to 0.
 * Only the last case starts an activity.
 */
package nox.clean.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetProviderRoots() throws Exception {
        // The provider cache is cleared the same way as in DownloadServiceTest, so the content URI
        // resolves against this test's files folder.
        new DownloadServiceTest().forgetProviderRoots();
    }

    @Test
    public void opensTheInstallerOnlyForANewerDownloadedUpdate() throws Exception {
        Robolectric.buildService(InstallService.class).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The build's own package (version 1) stands for the update; the running app is made older.
        Properties config = new Properties();
        // The Robolectric test config gives the path of the APK built for this run; its package
        // stands in for the update as version 1.
        config.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        File update = new File(app.getFilesDir(), "update/" + DownloadService.getApkFileName());
        update.getParentFile().mkdirs();
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), update.toPath());
        // App and file both report version 1, so nothing newer exists and no installer starts.
        Robolectric.buildService(InstallService.class).create().startCommand(0, 2);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Setting the installed versionCode to 0 makes the file newer (1 > 0), so the next start
        // launches the installer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildService(InstallService.class).create().startCommand(0, 3);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        // The reported size must equal the copied file's length, which ties the URI to that exact
        // file.
        assertEquals(DownloadService.getApkFileName() + " " + update.length(), DownloadServiceTest.shared(install.getData()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
