package com.zennoria.repairhui.network;

import android.text.TextUtils;

import com.zennoria.repairhui.context.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token to every request, in the "token" header. Requests made while
 * logged out go unchanged.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserManager.getInstance().getUserToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
