/*
 * Turns a per-item content-type function into a per-index lookup on the list; out-of-range indices
 * throw.
 */
package com.alleno.prototype.module.debug.pages

private class ItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
