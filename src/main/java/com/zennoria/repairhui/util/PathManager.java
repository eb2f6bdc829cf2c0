/*
 * Keeps an index of cached files. savePath stores a FilePathDao record keyed by the
 * GLMD5Util.getStringMD5 hash of the source URL, and getPath looks it up with the same hash.
 * Before each insert, checkOverSize deletes listed files and their records until the media
 * directory's volume has room. clearTempVideo empties the tmp directory off the calling thread.
 */
package com.zennoria.repairhui.util;

import android.util.Log;

import com.autonavi.ae.gmap.utils.GLMD5Util;
import com.mabeijianxi.smallvideorecord2.FileUtils;
import com.zennoria.repairhui.context.AppApplication;
import com.zennoria.repairhui.db.FilePathDao;
import com.zennoria.repairhui.db.model.FilePath;

import java.io.File;
import java.util.List;

import jerry.framework.util.AppUtil;
import jerry.framework.util.CommUtil;

public class PathManager {
    private static final PathManager ourInstance = new PathManager();

    public static PathManager getInstance() {
        return ourInstance;
    }

    private FilePathDao filePathDao;

    private PathManager() {
        filePathDao = new FilePathDao(AppApplication.getInstance());
    }

    /**
     * The URL must match the string given to savePath exactly, since only its hash is stored.
     */
    public String getPath(String url) {
        return filePathDao.getPath(GLMD5Util.getStringMD5(url));
    }

    public void savePath(String url, String path, int size) {
        checkOverSize(size);
        FilePath filePath = new FilePath(CommUtil.getCurrNetTime(), GLMD5Util.getStringMD5(url), path, size);
        filePathDao.insert(filePath);
    }

    private void checkOverSize(int size) {
        List<FilePath> paths = filePathDao.getPaths();
        //可用磁盘空间不足以存放新文件时，依次删除列表中最前面的记录及其文件
        File file = new File(AppUtil.getTargetPath("media"));
        if (!file.exists()) {
            file.mkdirs();
        }
        long usableSpace = file.getUsableSpace();
        // Free space is re-read after each deletion. If the list runs out first the method just
        // returns, and savePath still inserts the record. Example: with size 5000 and 3000 usable,
        // records are removed until usable is at least 5000.
        while (usableSpace < size) {
            if (paths.size() > 0) {
                Log.d(PathManager.class.getSimpleName(), "usableSpace:" + usableSpace + ",size:" + size);
                FilePath filePath = paths.get(0);
                FileUtils.deleteFile(filePath.getPath());
                filePathDao.delete(filePath);
                paths.remove(filePath);
            } else {
                return;
            }
            usableSpace = file.getUsableSpace();
        }
    }

    /**
     * 在后台线程中清理tmp文件夹
     */
    public void clearTempVideo() {
        new Thread(() -> {
            FileUtils.deleteDir(AppUtil.getTargetPath("tmp"));
        }).start();
    }


}
