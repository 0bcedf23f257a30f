package com.alleno.txutils.log;

import android.util.Log;

/**
 * The app's logger: writes to logcat while the level is FULL (the debug setting of
 * {@link com.alleno.txutils.TxSdkManager#setup}).
 */
public final class Logger {
    private static final String TAG = "caring";
    private static final Logger INSTANCE = new Logger();
    private static volatile LogLevel level = LogLevel.FULL;
    private static String cacheDir;

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setLevel(LogLevel logLevel) {
        level = logLevel;
    }

    /** The folder of the HTTP cache, kept so that log readers know where it is. */
    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void log(Object message) {
        d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (level == LogLevel.FULL) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        d(TAG, message);
    }

    public static void i(String message) {
        if (level == LogLevel.FULL) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void info(String message) {
        i(message);
    }

    public static void c(String message) {
        d(TAG, message);
    }

    public static void print(String message) {
        d(TAG, message);
    }
}
