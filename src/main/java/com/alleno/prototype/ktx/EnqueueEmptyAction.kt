/*
 * Declares a file-private singleton function that takes no arguments and does nothing when
 * invoked.
 */
package com.alleno.prototype.ktx

private object EnqueueEmptyAction : () -> Unit {
    override fun invoke() {}
}
