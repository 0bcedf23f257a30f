/*
 * Exposes the monotonic clock as a raw Long of elapsed nanoseconds and a ValueTimeMark that orders
 * two readings by their saturating difference rather than by plain subtraction.
 */
package app.time

import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.jvm.JvmInline
import kotlin.time.ExperimentalTime

object MonotonicTimeSource {
    fun now(): Long = MonotonicTimeSourceImpl.read()

    override fun toString(): String = MonotonicTimeSourceImpl.toString()

    @JvmInline
    @SinceKotlin("1.9")
    @WasExperimental(ExperimentalTime::class)
    value class ValueTimeMark(private val reading: Long) : Comparable<ValueTimeMark> {
        // Only the sign of the saturated difference is used, so readings at Long.MAX_VALUE or
        // Long.MIN_VALUE compare without wrapping.
        override fun compareTo(other: ValueTimeMark): Int =
            minus(reading, other.reading).compareTo(0L)

        companion object {
            fun fromReading(reading: Long): Long = reading

            fun minus(one: Long, another: Long): Long =
                MonotonicTimeSourceImpl.difference(one, another)
        }
    }
}
