package jerry.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import jerry.framework.context.CustomApplication;

/**
 * App-wide helpers that read from the application context.
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * True when there is an active, connected network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CustomApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns the folder dir under the app's external files folder (its internal files folder when
     * no external storage is mounted), created if missing, with a trailing separator, so a file
     * name can be appended directly.
     */
    public static String getTargetPath(String dir) {
        Context context = CustomApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File target = new File(root, dir);
        if (!target.exists()) {
            target.mkdirs();
        }
        return target.getAbsolutePath() + File.separator;
    }

    /**
     * versionName from the manifest, or "" if the package cannot be read.
     */
    public static String getVersionName() {
        Context context = CustomApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
