/*
 * Adds the signed-in user's access token to each outgoing request as a bearer Authorization
 * header, then signs the rebuilt request with RequestSigner before it goes on down the chain.
 */
package com.alleno.txutils;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import safe.RequestSigner;
import session.UserSession;

/**
 * Sends the signed-in user's access token as a bearer token with every request, and signs the
 * request (RequestSigner).
 */
public class TokenInterceptor implements Interceptor {
    private final RequestConfig config;

    public TokenInterceptor(RequestConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserSession.getInstance().getAccessToken(config.context);
        // A request that already has an Authorization header keeps it. With an empty or null
        // stored token the request goes out without one, but it is still signed.
        if (!TextUtils.isEmpty(token) && chain.request().header("Authorization") == null) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(RequestSigner.signRequest(builder).build());
    }
}
