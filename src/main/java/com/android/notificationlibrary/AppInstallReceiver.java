/*
 * Reacts to package broadcasts, acting only on ACTION_PACKAGE_ADDED. The new package name is taken
 * from the intent's data URI and checked against NotificationSdk.filterPackages. A package outside
 * that list has its label appended to a comma-separated string in the "notificationapp"
 * preferences. A listed package instead cancels notification id 1111 and resets
 * NotificationMonitor's shared list, with currentPosition set to -1.
 */
package com.android.notificationlibrary;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;

import unnamed.DebugLog;
import unnamed.NotificationSdk;

public class AppInstallReceiver extends BroadcastReceiver {

    /**
     * Reads "appname" (default "aa,aa") and appends ",label", so a first install labelled Maps
     * stores "aa,aa,Maps". Repeats are appended again, and commit() writes synchronously.
     */
    public final void saveAppName(Context context, String appName){

        SharedPreferences sp = context.getSharedPreferences("notificationapp", Context.MODE_PRIVATE);
        String names = sp.getString("appname", "aa,aa");
       DebugLog.log("name list : " + names);
       DebugLog.log("name list add: " + appName);

        names = names + "," + appName;
        sp.edit().putString("appname", names).commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

       DebugLog.log("AppInstallReceiver----intent:" + intent.getAction());
        PackageManager pm = context.getPackageManager();

        Uri data = intent.getData();

        // For a data URI such as "package:com.example.app" this yields "com.example.app".
        String pkgname = data.getSchemeSpecificPart();

        ArrayList filterlist = NotificationSdk.filterPackages;

        DebugLog.log("app list : " + filterlist.toArray().toString());

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
           DebugLog.log("AppInstallReceiver----intent:" + filterlist.toString());
           DebugLog.log("AppInstallReceiver----intent:" + pkgname);


            try {
                // getApplicationInfo throws NameNotFoundException if the package is no longer
                // found. That exception is caught below and only printed, so nothing is saved.
                if (!filterlist.contains(pkgname)){
                    String name = pm.getApplicationInfo(pkgname,0).loadLabel(pm).toString();

                    saveAppName(context, name );

                }else{
                   NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(1111);
                    NotificationMonitor.notificationList.clear();
                    NotificationMonitor.currentPosition = -1;

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
