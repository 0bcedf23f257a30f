package app.time

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Durations as whole nanoseconds in a Long; Long.MAX_VALUE and Long.MIN_VALUE stand for the infinite ones. */
object Duration {
    const val ZERO = 0L

    fun infinite(): Long = Long.MAX_VALUE

    fun negativeInfinity(): Long = Long.MIN_VALUE

    fun negate(duration: Long): Long = when (duration) {
        Long.MAX_VALUE -> Long.MIN_VALUE
        Long.MIN_VALUE -> Long.MAX_VALUE
        else -> -duration
    }

    fun plus(one: Long, another: Long): Long =
        (one.toDuration(DurationUnit.NANOSECONDS) + another.toDuration(DurationUnit.NANOSECONDS)).inWholeNanoseconds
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
