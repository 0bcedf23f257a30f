// Stand-in for TheRouter (cn.therouter:router): entry point; routes come from RouteMapKt.addRouteItem.
package com.therouter;

import android.content.Context;

import com.therouter.router.Navigator;

public final class TheRouter {
    private static Context applicationContext;

    private TheRouter() {
    }

    /** Keeps the application context used by navigation() calls that pass no context. */
    public static void init(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Navigator build(String url) {
        return new Navigator(url);
    }
}
