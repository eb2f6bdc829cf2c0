// Stand-in for the unserved com.franmontiel.persistentcookiejar CookiePersistor: the store that
// keeps persistent cookies across process restarts.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    /**
     * Every stored cookie that has not expired yet.
     */
    List<Cookie> loadAll();

    /**
     * Stores the cookies, each replacing a stored one with the same name, domain and path.
     */
    void saveAll(Collection<Cookie> cookies);

    /**
     * Removes the stored cookies with the same name, domain and path as the given ones.
     */
    void removeAll(Collection<Cookie> cookies);
}
