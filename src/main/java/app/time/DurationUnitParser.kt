/*
 * Maps ISO duration letters and short unit names onto kotlin.time DurationUnit values, throwing
 * IllegalArgumentException for anything unrecognized. The ISO path depends on isTimeComponent, so
 * the same letter can be valid in one part and rejected in the other: 'M' yields MINUTES only when
 * isTimeComponent is true.
 */
package app.time

import kotlin.time.DurationUnit

internal object DurationUnitParser : DurationUnitConverter() {

    /**
     * Parses a unit char of an ISO duration.
     */
    @SinceKotlin("1.5")
    fun parseIsoUnit(isoChar: Char, isTimeComponent: Boolean): DurationUnit =
        if (!isTimeComponent) {
            // Before the time part only 'D' is accepted, so any other date letter, such as 'M' or
            // 'Y', throws here.
            when (isoChar) {
                'D' -> DurationUnit.DAYS
                else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $isoChar")
            }
        } else {
            // Matching is case-sensitive, so lowercase letters such as 'h' fall to the error
            // branch, as do unknown short names below.
            when (isoChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoChar")
            }
        }

    /**
     * Parses a duration unit short name.
     */
    @SinceKotlin("1.5")
    fun parseShortUnit(shortName: String): DurationUnit =
        when (shortName) {
            "ns" -> DurationUnit.NANOSECONDS
            "us" -> DurationUnit.MICROSECONDS
            "ms" -> DurationUnit.MILLISECONDS
            "s" -> DurationUnit.SECONDS
            "m" -> DurationUnit.MINUTES
            "h" -> DurationUnit.HOURS
            "d" -> DurationUnit.DAYS
            else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
        }
}
