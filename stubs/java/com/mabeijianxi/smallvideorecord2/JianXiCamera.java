// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 JianXiCamera (small-video recorder
// library setup): names the folder MediaRecorderActivity writes recordings and screenshots to.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    private static String sVideoCachePath;

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    /**
     * Null until set; the recorder then uses a "video" folder in the app's cache dir.
     */
    public static String getVideoCachePath() {
        return sVideoCachePath;
    }
}
