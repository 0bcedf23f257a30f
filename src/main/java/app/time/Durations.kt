/*
 * Stores durations as Long nanoseconds, with Long.MAX_VALUE and Long.MIN_VALUE as the two
 * infinities. negate and plus map those sentinels by hand, while of and convertDurationUnit are
 * direct kotlin.time conversions.
 */
package app.time

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Durations as whole nanoseconds in a Long; Long.MAX_VALUE and Long.MIN_VALUE stand for the infinite ones. */
object Duration {
    const val ZERO = 0L

    fun infinite(): Long = Long.MAX_VALUE

    fun negativeInfinity(): Long = Long.MIN_VALUE

    /**
     * Plain -Long.MIN_VALUE overflows back to itself, so the two infinities are swapped
     * explicitly.
     */
    fun negate(duration: Long): Long = when (duration) {
        Long.MAX_VALUE -> Long.MIN_VALUE
        Long.MIN_VALUE -> Long.MAX_VALUE
        else -> -duration
    }

    /**
     * Example: plus(Long.MAX_VALUE, 5) is INFINITE plus 5 ns, which is still INFINITE and comes
     * back as Long.MAX_VALUE.
     */
    fun plus(one: Long, another: Long): Long =
        (toKotlinDuration(one) + toKotlinDuration(another)).inWholeNanoseconds

    private fun toKotlinDuration(duration: Long): kotlin.time.Duration = when (duration) {
        Long.MAX_VALUE -> kotlin.time.Duration.INFINITE
        Long.MIN_VALUE -> -kotlin.time.Duration.INFINITE
        else -> duration.toDuration(DurationUnit.NANOSECONDS)
    }
}

object Durations {
    fun of(value: Long, unit: DurationUnit): Long = value.toDuration(unit).inWholeNanoseconds
}

open class DurationUnitConverter {
    companion object {
        fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            value.toDuration(sourceUnit).toLong(targetUnit)
    }
}
