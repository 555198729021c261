/*
 * Holds a times array and a values array, kept by reference as passed.
 */
package unnamed;

public final class LongArrayPair {
    public final long[] times;
    public final long[] values;

    public LongArrayPair(long[] times, long[] values) {
        this.times = times;
        this.values = values;
    }
}
