package com.alleno.txutils;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * What {@link TxSdkManager#setup} builds the network layer from: the server's address, the
 * application context and the debug and cache switches. A null clientBuilder gets the default one.
 */
public class RequestConfig {
    public OkHttpClient.Builder clientBuilder;
    public Context context;
    public boolean debug;
    public boolean useRequestCacheControl;
    public int maxAgeSeconds = 60;
    private final String baseUrl;

    public RequestConfig(Context context, String baseUrl, boolean debug) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.debug = debug;
    }

    public boolean isLogEnabled() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
