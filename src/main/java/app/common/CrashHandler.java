/*
 * Installs itself as the process-wide uncaught exception handler. It prints the stack trace of
 * each crash, then passes the crash on to whichever handler was the default when init ran.
 */
package app.common;

import android.content.Context;

import com.alleno.txutils.util.MediaFileUtils;

import java.io.File;

/**
 * 异常捕捉
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static final String crashDir = MediaFileUtils.getExternalCacheDir().getPath() + File.separator + "crash";
    private Context appContext;
    private static CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.appContext = ctx.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        // The identity check matters after a second init call, which records this object as the
        // previous handler; without it, the handler would call itself forever.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
