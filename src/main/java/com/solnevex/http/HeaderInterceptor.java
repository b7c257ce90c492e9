package com.solnevex.http;

import com.common.app.entity.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import user.UserManager;

/**
 * Sends the logged-in user's token, or the visitor token while nobody is logged in, in the
 * "token" header. Without either the request goes out unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        UserInfo user = UserManager.getUserInfo();
        String token = user != null ? user.getToken() : UserManager.getToken();
        Request request = chain.request();
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
