package com.alleno.prototype.module.debug.pages

/**
 * Maps an index to contentType(items[index]); an index outside items throws from the list.
 */
class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
