/*
 * Subtracts two tick counts in a given unit without wrapping, treating Long.MAX_VALUE and
 * Long.MIN_VALUE as infinite endpoints and splitting sub-millisecond values so a finite result
 * survives where possible.
 */
package app.time

import kotlin.time.DurationUnit

object SaturatingTimeMath {
    fun differenceBetween(origin1: Long, origin2: Long, unit: DurationUnit): Long {

        // A value is saturated when it is Long.MAX_VALUE or Long.MIN_VALUE
        if (((origin2 - 1) or 1) == Long.MAX_VALUE) {
            return when {
                // Equal infinities give zero; otherwise the result is the infinity opposite to
                // origin2's sign, even when origin1 is also infinite.
                origin1 == origin2 -> Duration.ZERO
                else -> Duration.negate(infiniteFor(origin2))
            }
        }

        if (((origin1 - 1) or 1) == Long.MAX_VALUE) return infiniteFor(origin1)

        return minusSaturated(origin1, origin2, unit)
    }

    private fun infiniteFor(value: Long): Long =
        if (value < 0) Duration.negativeInfinity() else Duration.infinite()

    private fun minusSaturated(value1: Long, value2: Long, unit: DurationUnit): Long {
        val res = value1 - value2
        // Overflow iff the arguments have opposite signs and the result's sign differs from the first argument's sign.
        val overflow = ((value1 xor res) and (value1 xor value2)) < 0
        if (overflow) {
            // For finer units each value is split into whole milliseconds and a remainder, e.g.
            // with NANOSECONDS ms is 1_000_000, and the two partial differences are rebuilt as a
            // sum.
            if (unit < DurationUnit.MILLISECONDS) {
                val ms = DurationUnitConverter.convertDurationUnit(1L, DurationUnit.MILLISECONDS, unit)
                val v1ms = value1 / ms
                val v2ms = value2 / ms
                val v1ns = value1 % ms
                val v2ns = value2 % ms
                return Duration.plus(
                    Durations.of(v1ms - v2ms, DurationUnit.MILLISECONDS),
                    Durations.of(v1ns - v2ns, unit)
                )
            } else {
                // For millisecond or coarser units an overflow is reported as infinite; the
                // wrapped res has the opposite sign to the true difference, hence the negation.
                return Duration.negate(infiniteFor(res))
            }
        }
        return Durations.of(res, unit)
    }
}
