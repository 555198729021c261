/*
 * Compares arrays by length alone, shorter first; lengths are never negative, so the subtraction
 * cannot overflow.
 */
package unnamed;

import java.util.Comparator;

/** Orders byte arrays by length, shortest first. */
final class ByteArrayComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] a, byte[] b) {
        return a.length - b.length;
    }
}
