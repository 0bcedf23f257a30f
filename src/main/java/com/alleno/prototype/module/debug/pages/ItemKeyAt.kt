/*
 * Index-based key lookup that applies the key function to items[index].
 */
package com.alleno.prototype.module.debug.pages

private class ItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
