// Stand-in for the unserved com.franmontiel.persistentcookiejar SharedPrefsCookiePersistor: keeps
// cookies in a SharedPreferences file, one JSON entry each, so they survive restarts; expired ones
// are dropped when loaded.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = preferences.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < now) {
                editor.remove(entry.getKey());
            } else {
                cookies.add(cookie);
            }
        }
        editor.apply();
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }

    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|"
                + cookie.name() + (cookie.hostOnly() ? "|host" : "");
    }

    private static String encode(Cookie cookie) {
        try {
            return new JSONObject()
                    .put("name", cookie.name())
                    .put("value", cookie.value())
                    .put("expiresAt", cookie.expiresAt())
                    .put("domain", cookie.domain())
                    .put("path", cookie.path())
                    .put("secure", cookie.secure())
                    .put("httpOnly", cookie.httpOnly())
                    .put("hostOnly", cookie.hostOnly())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Null for an entry that is not a stored cookie, which loadAll then drops.
     */
    private static Cookie decode(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(object.getString("name"))
                    .value(object.getString("value"))
                    .expiresAt(object.getLong("expiresAt"))
                    .path(object.getString("path"));
            if (object.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(object.getString("domain"));
            } else {
                builder.domain(object.getString("domain"));
            }
            if (object.getBoolean("secure")) {
                builder.secure();
            }
            if (object.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
