// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 DeviceUtils (small-video recorder
// library): platform version checks.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {

    /**
     * True on Android 4.1 (API 16) and later.
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
