// Stand-in for TheRouter (cn.therouter:router): the route table (RouteMap.kt top-level functions).
package com.therouter.router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RouteMapKt {
    private static final Map<String, RouteItem> ROUTE_MAP = new ConcurrentHashMap<>();

    private RouteMapKt() {
    }

    public static void addRouteItem(RouteItem routeItem) {
        if (routeItem != null && routeItem.getPath() != null) {
            ROUTE_MAP.put(pathOf(routeItem.getPath()), routeItem);
        }
    }

    /** The item registered for url's path (query and trailing '/' ignored), or null. */
    public static RouteItem matchRouteMap(String url) {
        if (url == null) {
            return null;
        }
        RouteItem item = ROUTE_MAP.get(pathOf(url));
        return item == null ? null : item.copy();
    }

    static String pathOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
