/*
 * Holds one detected finder pattern: its value, its run widths, and two points at its start and
 * end columns on the given row. Equality and hash depend only on the value, so the same pattern
 * found at different positions compares equal.
 */
package app.barcode.rss;

import com.google.zxing.ResultPoint;

public final class FinderPatternResult {

    private final int value;
    private final int[] counts;
    private final ResultPoint[] resultPoints;

    public FinderPatternResult(int value, int[] counts, int start, int end, int rowNumber) {
        this.value = value;
        // The array is stored as passed, so later changes by the caller show through getCounts.
        this.counts = counts;
        this.resultPoints = new ResultPoint[]{
                new ResultPoint(start, rowNumber),
                new ResultPoint(end, rowNumber)
        };
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FinderPatternResult)) {
            return false;
        }
        FinderPatternResult pattern = (FinderPatternResult) o;
        return value == pattern.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

}
