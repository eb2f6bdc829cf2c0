// Stand-in for the unserved com.socks.library KLog: the two log calls the code makes, written to
// android.util.Log under the calling class's simple name as the tag.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    /**
     * Frame 0 is this method, frame 1 is e or d, frame 2 is the caller.
     */
    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "KLog";
        }
        String name = trace[2].getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
