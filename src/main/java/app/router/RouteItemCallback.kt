/*
 * Receives the resulting RouteItem; RouteHandler.handle uses it to report its outcome.
 */
package app.router

import com.therouter.router.RouteItem

/**
 * 路由结果回调接口
 */
interface RouteItemCallback {
    fun onResult(routeItem: RouteItem)
}
