/*
 * Pair of ints that compares equal when both fields match, for use as a value or map key.
 */
package app.barcode.rss;

public class IntPair {

    private final int first, second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }


    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntPair) {
            IntPair otherPoint = (IntPair) other;
            return this.first == otherPoint.first && this.second == otherPoint.second;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR hash: (3,5) and (5,3) collide, and any pair with equal fields hashes to 0. Equal
        // pairs still get equal hashes.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // For first 3 and second 5 this prints "3(5)".
        return first + "(" + second + ')';
    }

}
