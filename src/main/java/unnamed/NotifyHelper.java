/*
 * Wraps Notification.Builder so every reminder gets the app's small icon and auto-cancel, and on
 * API 26 and later the clean_reminder channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.boost.clean.cleaner.mi.cpu.R;

/**
 * Builds the app's reminder notifications. From API 26 they go to one channel, made on first use.
 */
public class NotifyHelper {

    /**
     * The channel every reminder uses on API 26 and later; it is shown to the user under the app
     * name.
     */
    public static final String CHANNEL_ID = "clean_reminder";

    public static class NotifyBuilder {

        public final Notification.Builder builder;

        public NotifyBuilder(Context context) {
            // Channels exist only from API 26 (O); older versions use the builder without a
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // This runs for every builder; creating a channel whose ID already exists does not
                // add a second one.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            // The system rejects a notification without a small icon; auto-cancel removes the
            // notification when it is tapped.
            builder.setSmallIcon(R.drawable.notify_small_icon).setAutoCancel(true);
        }

        /**
         * Each setter returns this so the calls chain and end in build().
         */
        public NotifyBuilder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public NotifyBuilder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public NotifyBuilder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
