/*
 * Base class for rewriting route paths; accept chooses which paths map rewrites, and by default it
 * admits every path.
 */
package app.router

/**
 * 路由路径映射器
 */
abstract class PathMapper {

    open fun accept(path: String?): Boolean = true

    abstract fun map(path: String?): String?
}
