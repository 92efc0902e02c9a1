package nox.clean.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DebugLog;

/** AlarmService's receiver for battery, headset and screen broadcasts: logs each one. */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("ServiceReceiver", "onReceive " + intent.getAction());
    }
}
