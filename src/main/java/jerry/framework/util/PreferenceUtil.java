package jerry.framework.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import jerry.framework.context.CustomApplication;

/**
 * The app's default preferences, reached without a Context. Objects are stored as Gson JSON
 * strings.
 */
public class PreferenceUtil {
    private static final Gson mGson = new Gson();

    private PreferenceUtil() {
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(CustomApplication.getInstance());
    }

    public static void set(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, Object value) {
        set(key, mGson.toJson(value));
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * With nothing stored this returns an empty instance (every field at its default), not null:
     * callers read fields such as a cached place's coordinates directly.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        return mGson.fromJson(TextUtils.isEmpty(json) ? "{}" : json, clazz);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
