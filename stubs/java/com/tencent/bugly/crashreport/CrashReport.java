// Stand-in for Tencent Bugly's CrashReport (a crash-report service whose server can't be had
// here): initCrashReport keeps the app id and logs each uncaught crash before handing it on to the
// handler that was there before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash in app " + sAppId + " on thread " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
