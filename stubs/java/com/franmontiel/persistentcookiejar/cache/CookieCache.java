// Stand-in for the unserved com.franmontiel.persistentcookiejar CookieCache: the in-memory cookie
// store PersistentCookieJar serves requests from.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies, each replacing a cached one with the same name, domain and path.
     */
    void addAll(Collection<Cookie> cookies);
}
