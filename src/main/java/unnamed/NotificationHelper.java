/*
 * Posts a titled reminder that can be tapped, built with NotifyHelper's builder.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/** Posts one reminder notification; posting again with the same id replaces it. */
public class NotificationHelper {

    public static void showNotification(Context context, NotificationManager manager, String title,
                                        String content, int id, PendingIntent pendingIntent) {
        // Building through NotifyBuilder registers the reminder channel on API 26 and later before
        // notify, so the notification has a channel to post to.
        manager.notify(id, new NotifyHelper.NotifyBuilder(context).setContentTitle(title)
                .setContentText(content).setContentIntent(pendingIntent).build());
    }
}
