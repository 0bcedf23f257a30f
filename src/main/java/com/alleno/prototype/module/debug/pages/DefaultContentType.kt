/*
 * Content-type function that returns null for every item, shared through INSTANCE.
 */
package com.alleno.prototype.module.debug.pages

class DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = DefaultContentType()
    }
}
