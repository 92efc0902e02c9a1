/*
 * Builds the two Intents the app starts from outside its own screens: one reopening MainActivity
 * and one aimed at DownloadService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import nox.clean.activity.MainActivity;
import nox.clean.core.service.DownloadService;

/**
 * Intents the app opens from anywhere, services and notifications included.
 */
public class IntentFactory {

    /**
     * The main screen, brought back to the front when it is already running.
     */
    public static Intent create(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a service or notification context start it; CLEAR_TOP with SINGLE_TOP
        // reuses a running MainActivity and closes the screens above it, instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The download service, for an upgrade notice that carries no link of its own.
     */
    public static Intent createUpgradeIntent(Context context) {
        return new Intent(context, DownloadService.class);
    }
}
