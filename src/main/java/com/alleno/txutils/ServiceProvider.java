/*
 * Creates Retrofit service proxies and memoizes them per interface and base URL, so repeated
 * lookups return the same proxy. Each new proxy gets its own Retrofit built on the shared
 * OkHttpClient from TxSdkManager, so TxSdkManager must be set up first.
 */
package com.alleno.txutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import app.network.adapter.CancelableCallAdapterFactory;
import converter.JsonConverter;

/**
 * des：Service提供
 */
public class ServiceProvider {
    private static HashMap<String, Object> serviceCache = new HashMap<>();

    public static <T> T getService(Class<T> serviceClass) {
        return getServiceWithUrl(serviceClass,"");
    }

    public static <T> T getServiceWithUrl(Class<T> serviceClass,String baseUrl) {
        // The key is the class name, "@" and the URL, e.g. "com.x.Api@" for the default URL. An
        // empty URL and the configured default URL passed explicitly give different keys and
        // separate proxies.
        String key = serviceClass.getName() + "@" + baseUrl;
        T server = (T) serviceCache.get(key);
        if (server == null) {
            server = createRetrofit(TxSdkManager.getInstance().getClient(),baseUrl).create(serviceClass);
            serviceCache.put(key, server);
        }
        return server;
    }

    @NonNull
    private static Retrofit createRetrofit(OkHttpClient client,String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl)?TxSdkManager.getInstance().getConfig().getBaseUrl():baseUrl)
                .addConverterFactory(JsonConverter.create())
                .addCallAdapterFactory(CancelableCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }
}
