/*
 * Base class for replacing RouteItems; accept, which is true by default, selects the items, and
 * transform returns the replacement or null.
 */
package app.router

import com.therouter.router.RouteItem

/**
 * 路由项映射器
 */
abstract class RouteItemMapper {

    open fun accept(routeItem: RouteItem?): Boolean = true

    abstract fun transform(routeItem: RouteItem?): RouteItem?
}
