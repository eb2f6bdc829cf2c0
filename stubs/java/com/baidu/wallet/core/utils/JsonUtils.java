// Stand-in for the unserved com.baidu.wallet.core.utils JsonUtils (a Baidu wallet SDK internal):
// toJson turns any object into JSON with Gson.
package com.baidu.wallet.core.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
