/*
 * Sends messages to Sentry as events. logEvent drops null parameters and sends an INFO-level
 * event. captureEvent lets callers choose the level and pass a parameter list.
 */
package com.alleno.txutils.helper

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

object SentryReporter {
    fun logEvent(messageStr: String?, vararg paramList: String?) {
        // Null entries are skipped, so the parameter list holds only non-null strings and may be
        // empty.
        val tagList: List<String> = buildList<String> {
            paramList.forEach { tag: String? ->
                tag?.let {
                    add(it)
                }
            }
        }
        captureEvent(messageStr, tagList, SentryLevel.INFO)
    }

    fun captureEvent(message: String?, list: List<String>?, level: SentryLevel) {
        val sentryEvent = SentryEvent()
        sentryEvent.setLevel(level)
        val sentryMessage = Message()
        sentryMessage.setMessage(message)
        sentryMessage.setParams(list)
        sentryEvent.setMessage(sentryMessage)
        Sentry.captureEvent(sentryEvent)
    }
}
