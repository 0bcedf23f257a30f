package com.alleno.prototype.module.session.impl

/**
 * Receives the outcome of a send: either error with a possibly null message, or success.
 */
interface SendCusIMMessageCallback {
    fun error(msg: String?)
    fun success()
}
