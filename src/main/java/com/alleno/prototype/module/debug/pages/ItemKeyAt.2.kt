package com.alleno.prototype.module.debug.pages

/**
 * Maps an index to key(items[index]); an index outside items throws from the list.
 */
class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
