/*
 * Wraps a fixed page count as a provider returning it on each call.
 */
package com.alleno.prototype.module.debug.pages

internal class PagerPageCount(private val pageCount: Int) : () -> Int {
    override fun invoke(): Int {
        return pageCount

    }
}
