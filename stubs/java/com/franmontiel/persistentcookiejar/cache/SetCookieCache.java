// Stand-in for the unserved com.franmontiel.persistentcookiejar SetCookieCache: a CookieCache
// holding at most one cookie per name, domain, path, secure flag and host-only flag.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|"
                + cookie.name() + (cookie.hostOnly() ? "|host" : "");
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = keyOf(cookie);
            // Re-inserting moves the replaced cookie to the end, in arrival order.
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    /**
     * The iterator supports remove(), which drops the cookie from the cache.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
