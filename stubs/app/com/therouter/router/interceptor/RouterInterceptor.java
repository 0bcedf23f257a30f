// Stand-in for TheRouter (cn.therouter:router): sees every matched route before it is opened.
package com.therouter.router.interceptor;

import com.therouter.router.RouteItem;

public interface RouterInterceptor {
    void process(RouteItem routeItem, InterceptorCallback callback);
}
