// Stand-in for TheRouter (cn.therouter:router): Navigator.kt top-level settings. The route
// interceptor is the app's own RouteHandler (app/router), whose callback continues the navigation.
package com.therouter.router;

import app.router.RouteHandler;

public final class NavigatorKt {
    private static RouteHandler routerInterceptor = (routeItem, callback) -> callback.onResult(routeItem);

    private NavigatorKt() {
    }

    public static void setRouterInterceptor(RouteHandler interceptor) {
        if (interceptor != null) {
            routerInterceptor = interceptor;
        }
    }

    static RouteHandler getRouterInterceptor() {
        return routerInterceptor;
    }
}
