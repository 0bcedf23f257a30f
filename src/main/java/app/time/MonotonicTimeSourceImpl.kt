/*
 * Measures nanoseconds elapsed since this object was initialized and hands differences between two
 * readings to SaturatingTimeMath in nanosecond units.
 */
package app.time

import kotlin.SinceKotlin
import kotlin.time.DurationUnit

@SinceKotlin("1.3")
object MonotonicTimeSourceImpl {

    /**
     * Captured once, when the object is first used; every reading is relative to it.
     */
    private val startNanos = System.nanoTime()

    private fun elapsedNanos(): Long = System.nanoTime() - startNanos

    fun read(): Long = MonotonicTimeSource.ValueTimeMark.fromReading(elapsedNanos())

    fun difference(one: Long, another: Long): Long {
        return SaturatingTimeMath.differenceBetween(one, another, DurationUnit.NANOSECONDS)
    }

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
