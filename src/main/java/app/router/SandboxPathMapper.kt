/*
 * Has the same shape as PathMapper for sandbox paths: accept defaults to true, and map returns the
 * rewritten path or null.
 */
package app.router

/**
 * 沙盒路径映射器
 */
abstract class SandboxPathMapper {

    open fun accept(path: String?): Boolean = true

    abstract fun map(path: String?): String?
}
