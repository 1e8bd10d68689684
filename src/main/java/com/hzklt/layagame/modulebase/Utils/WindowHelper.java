/*
 * Holds static state that the consent screen, the bridge and the platform all read and write, with
 * no instance ever created. It also answers a few device questions from system services: whether a
 * network is connected, the manifest's application meta-data values, and whether this app's
 * process is in the foreground. The bridge tests reset IS_ONLINE and isPurchasePackage before each
 * test because these statics outlive a single activity.
 */
package com.hzklt.layagame.modulebase.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.hzklt.layagame.modulebase.JsCall;
import com.hzklt.layagame.modulebase.pojo.AllParams;

import java.util.List;

/**
 * State shared by the consent screen, the bridge and the platform, and the checks they make.
 */
public class WindowHelper {
    public static String rewardID;
    public static Class<?> firstAct;
    public static AllParams allParams;
    public static Activity MainAct;
    public static JsCall jsCall;
    /**
     * Starts false. The bridge tests expect initPlatform to set it when the manifest meta-data
     * must_online is true.
     */
    public static boolean MustOnline = false;
    /**
     * Starts true and is cleared from outside. The timer test sets it to false to make the bridge
     * send its reconnect call.
     */
    public static boolean IS_ONLINE = true;
    public static boolean isPurchasePackage = false;

    public static boolean phoneOnLine(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline, as
        // does a network that exists but is not connected.
        return info != null && info.isConnected();
    }

    public static boolean NetOline(Context context) {
        return phoneOnLine(context);
    }

    /**
     * The application's meta-data value under name, or null.
     */
    public static Object getMetaDate(Context context, String name) {
        try {
            // GET_META_DATA is needed for info.metaData to be filled in at all; without it the
            // bundle is null and every lookup returns null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isWhite(Context context) {
        // Only a real Boolean true counts. A missing key, or one stored as the string "true",
        // gives false.
        return Boolean.TRUE.equals(getMetaDate(context, "is_white"));
    }

    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named exactly after the package, so a process with a suffix
            // after a colon is skipped. The first match decides the result.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
