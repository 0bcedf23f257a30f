/*
 * Contract for processing a RouteItem; the outcome is delivered through RouteItemCallback rather
 * than as a return value.
 */
package app.router

import com.therouter.router.RouteItem

/**
 * 路由处理接口，处理结果通过回调返回
 */
interface RouteHandler {
    fun handle(routeItem: RouteItem, callback: RouteItemCallback)
}
