// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 FileUtils (small-video recorder
// library): deleting a file, or a folder with everything in it.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class FileUtils {

    /**
     * True when the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the folder and all it holds; true when it is gone afterwards.
     */
    public static boolean deleteDir(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
