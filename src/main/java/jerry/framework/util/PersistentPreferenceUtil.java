package jerry.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import jerry.framework.context.CustomApplication;

/**
 * A preferences file of its own, apart from PreferenceUtil's, for values that must outlive a
 * logout (such as the last account).
 */
public class PersistentPreferenceUtil {
    private static final String PREFERENCES_NAME = "persistent_preferences";

    private PersistentPreferenceUtil() {
    }

    private static SharedPreferences getPreferences() {
        return CustomApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }
}
