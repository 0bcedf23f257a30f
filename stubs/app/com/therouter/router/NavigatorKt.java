// Stand-in for TheRouter (cn.therouter:router): Navigator.kt top-level settings.
package com.therouter.router;

import com.therouter.router.interceptor.RouterInterceptor;

public final class NavigatorKt {
    private static RouterInterceptor routerInterceptor = (routeItem, callback) -> callback.onContinue(routeItem);

    private NavigatorKt() {
    }

    public static void setRouterInterceptor(RouterInterceptor interceptor) {
        if (interceptor != null) {
            routerInterceptor = interceptor;
        }
    }

    static RouterInterceptor getRouterInterceptor() {
        return routerInterceptor;
    }
}
