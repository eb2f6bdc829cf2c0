/*
 * Stores the server host in preferences under one key and exposes the application instance as a
 * Context.
 */
package jerry.framework.context;

import android.content.Context;
import android.text.TextUtils;

import jerry.framework.util.PreferenceUtil;

/**
 * App Cookie
 */
public class AppCookie {

    public static final String SERVER_HOST = "server_host";

    public static Context getContext() {
        return CustomApplication.getInstance();
    }

    public static void setHost(String host) {
        PreferenceUtil.set(SERVER_HOST, host);
    }

    public static String getHost() {
        String host = PreferenceUtil.getString(SERVER_HOST);
        // TextUtils.isEmpty treats both a missing (null) and an empty stored host as unset.
        if (TextUtils.isEmpty(host)) {
            // Fixed default used until setHost stores a non-empty value.
            host = "http://app.server.example:8089/";
        }
        return host;
    }
}
