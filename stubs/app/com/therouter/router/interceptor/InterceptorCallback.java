// Stand-in for TheRouter (cn.therouter:router): lets a RouterInterceptor continue a navigation.
package com.therouter.router.interceptor;

import com.therouter.router.RouteItem;

public interface InterceptorCallback {
    void onContinue(RouteItem routeItem);
}
