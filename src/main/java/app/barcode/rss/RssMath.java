/*
 * Turns a character's element widths into its ordinal value by counting, element by element, how
 * many valid width combinations come before it, using a binomial helper.
 */
package app.barcode.rss;

// Computes the RSS value of a character from its element widths
public final class RssMath {

    /**
     * n choose r. It multiplies from n down to just above the larger denominator and divides by 1,
     * 2, … as it goes, which keeps intermediates small. Example (5,2): maxDenom 3 gives 5/1 = 5,
     * then 5 × 4 / 2 = 10.
     */
    private static int combinations(int n, int r) {
        int maxDenom;
        int minDenom;
        if (n - r > r) {
            minDenom = r;
            maxDenom = n - r;
        } else {
            minDenom = n - r;
            maxDenom = r;
        }
        int val = 1;
        int j = 1;
        for (int i = n; i > maxDenom; i--) {
            val *= i;
            if (j <= minDenom) {
                val /= j;
                j++;
            }
        }
        while (j <= minDenom) {
            val /= j;
            j++;
        }
        return val;
    }

    /**
     * n is the largest width any element may take, and noNarrow drops combinations with no width-1
     * element. For each element but the last, every smaller width it could have had adds the count
     * of ways to finish the remaining width. Completions with an element wider than n are
     * subtracted, and when noNarrow is set so are those lacking a narrow element.
     */
    public static int computeRssValue(int[] w, int n, boolean noNarrow) {
        int elements = w.length;
        int maxWidth = 0;
        for (int weight : w) {
            maxWidth += weight;
        }
        int val = 0;
        int narrowMask = 0;
        for (int bar = 0; bar < elements - 1; bar++) {
            int elmWidth;
            int narrowMaskCurrent = 1 << bar;
            // This bar's bit is set while elmWidth is 1 and cleared after the first increment. So
            // narrowMask == 0 means no earlier bar, and not this candidate, has width 1.
            for (elmWidth = 1, narrowMask |= narrowMaskCurrent; elmWidth < w[bar]; elmWidth++, narrowMask &= ~narrowMaskCurrent) {
                int subVal = combinations(maxWidth - elmWidth - 1, elements - bar - 2);
                if (noNarrow && narrowMask == 0 && maxWidth - elmWidth - (elements - bar - 1) >= elements - bar - 1) {
                    subVal -= combinations((maxWidth - elmWidth - (elements - bar)), (elements - bar - 2));
                }
                if ((elements - bar - 1) > 1) {
                    int lessVal = 0;
                    for (int mxwElement = maxWidth - elmWidth - (elements - bar - 2); mxwElement > n; mxwElement--) {
                        lessVal += combinations(maxWidth - elmWidth - mxwElement - 1, elements - bar - 3);
                    }
                    subVal -= lessVal * (elements - 1 - bar);
                } else if (maxWidth - elmWidth > n) {
                    subVal--;
                }
                val += subVal;
            }
            // After the loop elmWidth equals w[bar], so the remaining total drops by this
            // element's real width.
            maxWidth -= elmWidth;
        }
        return val;
    }
}
