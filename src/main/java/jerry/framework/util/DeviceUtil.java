/*
 * Static, stateless helpers that query the Android device: memory in megabytes, battery
 * percentage, a hashed device identifier, the current network type and whether GPS is on. The
 * network helpers build on each other: getNetworkTypeSimple maps a radio subtype to a generation
 * label, getCurrentNetType turns that label into a numeric code, and getCurrentNetTypeName turns
 * the code back into a label. Every method except the subtype mapper needs a Context to reach
 * system services.
 */
package jerry.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备相关信息工具类
 */
public class DeviceUtil {

    // 构造方法私有化
    private DeviceUtil() {
    }

    /**
     * 获取手机可用的内存(系统可用的内存)
     *
     * @param context
     * @return
     */
    public static long getAvailMemory(Context context) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Converts bytes to megabytes by integer division by 1048576 (2^20), dropping any
        // remainder; for example, 1,610,612,736 bytes gives 1536.
        return memoryInfo.availMem / 1048576L;
    }

    /**
     * 获取手机已用内存(相对于总内存,读/proc/meminfo的MemTotal)
     *
     * @param context
     * @return
     */
    public static long getUsedMemory(Context context) {

        // Both operands are already truncated to whole megabytes, so the difference can differ by
        // one from the exact figure.
        return getTotalMemory(context) - getAvailMemory(context);
    }

    /**
     * 获取手机的总内存(系统的总内存)
     *
     * @param context
     * @return 单位为：m
     */
    public static long getTotalMemory(Context context) {

        long totalSize = 0;

        // On API 16 and above, MemoryInfo provides totalMem; older devices parse /proc/meminfo
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // JellyBean及以上的版本
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            totalSize = memoryInfo.totalMem / 1048576L;
        } else {
            String memInfoFilePath = "/proc/meminfo";
            long initialMemory = 0;
            try {
                FileReader fileReader = new FileReader(
                        memInfoFilePath);
                BufferedReader bufferedReader = new BufferedReader(
                        fileReader, 8192);
                // Takes the second whitespace-separated field of the first line, the MemTotal
                // value in kB, and multiplies it by 1024 to get bytes. For example, "MemTotal:
                // 2048000 kB" gives 2,097,152,000 bytes, which is 2000 MB below.
                initialMemory = Long.valueOf(bufferedReader.readLine().split("\\s+")[1]) * 1024L;
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();// 抛出异常,说明文件打开出错
            }
            // If the file could not be read or parsed, initialMemory stays 0, so the method
            // returns 0.
            totalSize = initialMemory / 1048576L;
        }
        return totalSize;

    }

    /**
     * 获取手机的可用电量
     *
     * @param con
     * @return
     */
    public static int getAvailBattery(Context con) {


        // Passing a null receiver returns the current sticky battery intent without registering
        // anything.
        Intent batteryIntent = con.getApplicationContext().registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float rawlevel = batteryIntent.getIntExtra("level", -1);
        float scale = batteryIntent.getIntExtra("scale", -1);
        int level = -1;
        // Missing extras default to -1, which leaves the result at -1. For example, level 45 with
        // scale 50 gives (int)(100 * 0.9) = 90.
        if (rawlevel >= 0 && scale > 0) {
            level = (int) (100.0F * (rawlevel / scale));
        }
        return level;
    }

    /**
     * Joins the telephony device ID, the serial, the Android ID, the brand and the model with '#',
     * putting a placeholder in place of each empty part, and returns the MD5 of that string. Any
     * exception, such as a SecurityException when the phone-state permission is missing, returns
     * "".
     */
    public static String getTrueDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "NoDeviceId";
            }
            String serial = android.os.Build.SERIAL;
            if (TextUtils.isEmpty(serial)) {
                serial = "NoSerial";
            }
            String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "NoAndroidId";
            }
            StringBuilder idSB = new StringBuilder();
            idSB.append(deviceId).append("#").append(serial).append("#").append(androidId).append("#");
            idSB.append(TextUtils.isEmpty(Build.BRAND) ? "NoBrand#" : Build.BRAND + "#");
            // The model has no trailing '#', unlike the earlier parts, so the string ends
            // "...#Brand#Model".
            idSB.append(TextUtils.isEmpty(Build.MODEL) ? "NoModel#" : Build.MODEL);
            return StringUtil.MD5(idSB.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Maps a TelephonyManager radio subtype to "2G", "3G" or "4G"; every subtype not listed,
     * including NETWORK_TYPE_UNKNOWN, gives "Unknown".
     */
    public static String getNetworkTypeSimple(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            default:
                return "Unknown";
        }
    }

    /**
     * 获取当前连接的网络类型
     *
     * @param context
     * @return 1：wifi;
     */
    public static int getCurrentNetType(Context context) {
        // Result codes: 0 means no connection or no ConnectivityManager, 1 means WiFi, 2, 3 and 4
        // give the generation, and 5 is any other network. An exception also returns 0.
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return 0;
            }

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return 0;
            }
            // Compares the type name to "WIFI" without regard to case; every other connected type
            // is classified by its subtype and ends in 2 to 5.
            if (activeNetwork.getTypeName().equalsIgnoreCase("WIFI")) {
                type = 1;
            } else {
                int sub = activeNetwork.getSubtype();//Each subtype is a radio technology
                String netTypeStr = DeviceUtil.getNetworkTypeSimple(sub);
                if ("3G".equals(netTypeStr)) {
                    type = 3;
                } else if ("2G".equals(netTypeStr)) {
                    type = 2;
                } else if ("4G".equals(netTypeStr)) {
                    type = 4;
                } else {
                    type = 5;//other type network
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return type;
    }

    public static String getCurrentNetTypeName(Context context) {
        String netType = "";
        if (getCurrentNetType(context) == 2) {
            netType = "2G";
        } else if (getCurrentNetType(context) == 3) {
            netType = "3G";
        } else if (getCurrentNetType(context) == 4) {
            netType = "4G";
        } else if (getCurrentNetType(context) == 1) {
            // Only WiFi ends here; no connection (0) and other types (5) keep the empty name.
            netType = "WIFI";
        }

        return netType;
    }

    /**
     * gps是否可用
     * LocationManager.GPS_PROVIDER
     * LocationManager.NETWORK_PROVIDER
     * LocationManager.PASSIVE_PROVIDER
     *
     * @param context
     * @return
     */
    public static final boolean isGpsOpen(Context context) {
        // 获取Location Manager对象,用于操作gps卫星服务
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS getProvider("gps")功能是否开启
        boolean gpsProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过Secure查看GPS是否开启状态.
        String allowedProviders = Settings.Secure.getString(context
                .getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // Stays false when the secure setting is null.
        boolean gpsAllowed = false;

        if (allowedProviders != null) {
            // 判断GPS开启状态
            gpsAllowed = allowedProviders.contains(LocationManager.GPS_PROVIDER);
        }
        // Either source is enough on its own; for example, a disabled provider still gives true
        // when the allowed-providers setting lists gps.
        return gpsProviderEnabled || gpsAllowed;
    }


}
