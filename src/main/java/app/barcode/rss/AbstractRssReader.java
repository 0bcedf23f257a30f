/*
 * Base for RSS-style one-dimensional readers. It keeps scratch arrays for finder and data run
 * widths, odd and even module counts, and their rounding errors, which subclasses reach through
 * protected getters rather than allocating per row. Static helpers sum run widths, adjust one
 * count up or down by its rounding error, check a finder candidate's proportions and match runs
 * against a pattern table. The arrays belong to the instance and are overwritten on each use, so
 * two decodes running at once on one reader would share them.
 */
package app.barcode.rss;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

    private final int[] finderCounters = new int[4];
    private final int[] dataCounters = new int[8];
    private final float[] oddRoundingErrors = new float[4];
    private final float[] evenRoundingErrors = new float[4];
    private final int[] oddCounts = new int[4];
    private final int[] evenCounts = new int[4];

    protected AbstractRssReader() {
    }

    protected static int sumCounts(int[] counts) {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        return total;
    }

    /**
     * Lowers the count with the smallest rounding error. Ties keep the earliest index because only
     * a strictly smaller error moves the choice, so errors {0.3, 0.1, 0.1} decrement counts[1].
     * The loop runs to counts.length, so errors must be at least that long.
     */
    protected static void decrementMinError(int[] counts, float[] errors) {
        int min = 0;
        float minError = errors[0];
        for (int i = 1; i < counts.length; i++) {
            float errValue = errors[i];
            if (errValue < minError) {
                min = i;
                minError = errValue;
            }
        }
        counts[min]--;
    }

    /**
     * Mirror of decrementMinError: raises the count with the largest error, and the earliest index
     * wins ties.
     */
    protected static void incrementMaxError(int[] counts, float[] errors) {
        int max = 0;
        float maxError = errors[0];
        for (int i = 1; i < counts.length; i++) {
            float errValue = errors[i];
            if (errValue > maxError) {
                max = i;
                maxError = errValue;
            }
        }
        counts[max]++;
    }

    /**
     * Example {10, 9, 2, 2}: 19/23 ≈ 0.826 lies in range, and max 10 < min 2 × 10 = 20, so the
     * result is true. A zero run makes minValue * 10 zero and fails. All zeros give a NaN ratio,
     * which fails both comparisons.
     */
    protected static boolean isValidRatio(int[] counts) {
        float count = (float) (counts[0] + counts[1]);
        float total = count + (float) (counts[2] + counts[3]);
        float ratio = count / total;
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int minValue = Integer.MAX_VALUE;
            int maxValue = Integer.MIN_VALUE;
            for (int value : counts) {
                if (value > maxValue) {
                    maxValue = value;
                }
                if (value < minValue) {
                    minValue = value;
                }
            }
            if (maxValue < minValue * 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first pattern whose variance is under 0.2, with a 0.45 limit per element, so
     * table order decides among close matches. Throws NotFoundException when no pattern qualifies.
     */
    protected static int findBestMatch(int[] counts, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; i++) {
            int[] pattern = patterns[i];
            float d = OneDReader.patternMatchVariance(counts, pattern, 0.45f);
            if (d < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * These getters return the live field arrays, so writes by the caller change the reader's
     * shared scratch state.
     */
    protected final int[] getDataCounters() {
        return dataCounters;
    }

    protected final int[] getFinderCounters() {
        return finderCounters;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getEvenRoundingErrors() {
        return evenRoundingErrors;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getOddRoundingErrors() {
        return oddRoundingErrors;
    }
}
