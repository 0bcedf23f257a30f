// Stand-in for okhttputils 2.6.2 (com.zhy:okhttputils): logs each request and its response code to logcat.
package com.zhy.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only method and URL are logged here; okhttputils also logs the request's headers and
        // text body.
        Log.i(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.i(tag, response.code() + " " + request.url());
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (showResponse && type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            Log.i(tag, response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
