// Stand-in for the unserved cn.jpush.android.api JPushInterface (JPush push service): there is no
// push server here, so init/stopPush only record the service state; clearAllNotifications removes
// the app's notifications from the status bar. The constants name the broadcast actions and extras
// that CustomJPushReceiver reads.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean sDebugMode;
    private static boolean sInited;
    private static boolean sStopped;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * Starts the service; a stopped service stays stopped until resumed, as init does not resume.
     */
    public static void init(Context context) {
        sInited = true;
        if (sDebugMode) {
            Log.d("JPush", "init " + context.getPackageName());
        }
    }

    public static void stopPush(Context context) {
        sStopped = true;
        if (sDebugMode) {
            Log.d("JPush", "stopPush " + context.getPackageName());
        }
    }

    public static boolean isPushStopped(Context context) {
        return !sInited || sStopped;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
