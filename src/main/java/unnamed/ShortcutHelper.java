/*
 * Builds one pinned shortcut that opens the shortcut splash, and records the request in
 * preferences when the launcher accepts it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.ShoutCutSplashActivity;

/**
 * Asks the launcher for a home-screen shortcut that opens the shortcut splash, and records in
 * SP_HAVE_CREATE_SHOUT_CUT that it was asked.
 */
public class ShortcutHelper {
    public static void createShortcut(Context context) {
        Intent intent = new Intent(context, ShoutCutSplashActivity.class);
        // An action is set because shortcut intents must carry one; building the shortcut without
        // it fails.
        intent.setAction(Intent.ACTION_MAIN);
        // The fixed id "boost_shortcut" names this shortcut, so a later request with the same id
        // refers to the same shortcut.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "boost_shortcut")
                .setShortLabel(context.getString(R.string.shortcut_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut))
                .setIntent(intent)
                .build();
        // requestPinShortcut returns false when the launcher cannot pin; the flag then stays
        // unset, so a later call can try again. A true result means the request went out, not that
        // the user confirmed it.
        if (ShortcutManagerCompat.requestPinShortcut(context, info, null)) {
            PrefsStore.putBoolean(context, "SP_HAVE_CREATE_SHOUT_CUT", true);
        }
    }
}
