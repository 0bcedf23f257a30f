/*
 * Keeps one process-wide instance holding the request config, the Android context and the
 * OkHttpClient that ServiceProvider builds Retrofit on. setup must run before getClient, getConfig
 * or getContext return non-null values; it builds that client, sets log levels from the debug flag
 * and separately initialises the OkHttpUtils client. The optional cache interceptor reads the
 * config through configOf on each request, so it uses whatever config the instance holds at that
 * moment.
 */
package com.alleno.txutils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.log.LogLevel;
import com.alleno.txutils.util.MediaFileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import debug.DebugSwitch;
import com.alleno.txutils.log.Logger;
import interceptor.TagInterceptor;
import client.OkHttpBuilders;
import prefs.Settings;
import session.BooleanConstants;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TxSdkManager {
    private OkHttpClient client;
    private Context context;
    private RequestConfig config;
    private Settings settings = Settings.getDefault();

    public RequestConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile TxSdkManager instance;

    public static TxSdkManager getInstance() {
        if (instance == null) {
            synchronized (TxSdkManager.class) {
                if (instance == null) {
                    instance = new TxSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * need in interceptor
     */
    public static RequestConfig configOf(TxSdkManager appInstance) {
        return appInstance.config;
    }


    /**
     * Setup config
     */
    public synchronized void setup(RequestConfig requestConfig) {
        // Assigned first because configureCache falls back to configOf(this).context for its cache
        // directory, which would throw on a null config.
        this.config = requestConfig;
        // A caller-supplied builder is used as is: no cache, token or tag interceptors and no
        // timeouts are added to it.
        if (requestConfig.clientBuilder == null) {
            requestConfig.clientBuilder = OkHttpBuilders.newBuilder();

            // The disk cache and its interceptor are installed only when logging is enabled in the
            // config.
            if (requestConfig.isLogEnabled()) {
             configureCache(requestConfig.clientBuilder);
            }

            requestConfig.clientBuilder
                    .addInterceptor(new TokenInterceptor(requestConfig))
                    .addInterceptor(new TagInterceptor("net",requestConfig.debug))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
        }
        this.client = requestConfig.clientBuilder.build();
        this.context = requestConfig.context;
        if(requestConfig.debug){
            Logger.getInstance().setLevel(LogLevel.FULL);
        }else{
            Logger.getInstance().setLevel(LogLevel.NONE);
        }
        //utilcode LogUtils
        LogUtils.getConfig().setLogSwitch(requestConfig.debug);
        LogUtils.getConfig().setGlobalTag("caring");

        // The context is cast to Application, so the config's context must be the Application, not
        // an Activity.
        DebugSwitch.helper.init((Application) requestConfig.context);
        //Setup debug
        DebugSwitch.helper.setDebug(requestConfig.debug);
        //Setup OkHttpUtils client
        OkHttpClient.Builder builder = OkHttpBuilders.newBuilder();
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.addInterceptor(new LoggerInterceptor(requestConfig.context.getString(R.string.tx_app_name)));
        if (!BooleanConstants.ALLOW_PROXY) {
            builder.proxy(Proxy.NO_PROXY);
        }
        OkHttpUtils.initClient(builder.build());
    }



    private void configureCache(OkHttpClient.Builder builder){
        String cachePath;
        // Uses TxCache under the external cache directory when available, otherwise the app's
        // internal cache directory itself.
        if (MediaFileUtils.getExternalCacheDir() != null) {
            cachePath = MediaFileUtils.getExternalCacheDir().getAbsolutePath() + "/TxCache";
        }else{
            cachePath = TxSdkManager.configOf(TxSdkManager.this).context.getApplicationContext().getCacheDir().getAbsolutePath();
        }
        File httpCacheDirectory = new File(cachePath, "");
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdir();
        }
        Logger.setCacheDir(httpCacheDirectory.getAbsolutePath());
        //cache 50M
        Cache cache = new Cache(httpCacheDirectory, 1024 * 1024 * 50);
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline requests are forced to the cache, so OkHttp answers from stored entries
                // or returns a 504 when none match.
                if (!NetworkUtils.isConnected()) {
                    //for offline cache
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                }
                Response response = chain.proceed(request);
                if (NetworkUtils.isConnected()) {
                    //when online, cache for the configured time
                    Response.Builder builder = response.newBuilder();
                    // With useRequestCacheControl, the request's Cache-Control is copied onto the
                    // response, falling back to max-age when the request had none; e.g.
                    // maxAgeSeconds 60 gives "public, max-age=60".
                    if (TxSdkManager.configOf(TxSdkManager.this).useRequestCacheControl) {
                        //by request Cache-Control
                        String requestCacheControl = request.cacheControl().toString();
                        builder.header("Cache-Control", requestCacheControl.isEmpty()
                                ? "public, max-age=" + TxSdkManager.configOf(TxSdkManager.this).maxAgeSeconds
                                : requestCacheControl);
                    } else {
                        //by time of requestConfig maxAgeSeconds
                        builder.header("Cache-Control", "public, max-age=" + TxSdkManager.configOf(TxSdkManager.this).maxAgeSeconds);
                    }
                    return builder.removeHeader("Pragma").build();
                } else {
                    //when offline , then cache your set time
                    int maxStale = 60 * 60 * 24 * 28; //4 weeks
                    return response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };
        // The interceptor is registered both as a network and as an application interceptor. The
        // network pass rewrites responses before the cache stores them, and the application pass
        // forces the cache when offline before the cache is consulted.
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(interceptor);
        builder.cache(cache);
        builder.retryOnConnectionFailure(true);
    }
}
