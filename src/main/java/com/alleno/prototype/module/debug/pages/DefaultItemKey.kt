/*
 * Item key function that returns null for every item it receives.
 */
package com.alleno.prototype.module.debug.pages

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }

}
