/*
 * Pairs a length with a byte array; the boolean argument is not kept.
 */
package unnamed;

public final class Payload {
    public final int length;
    public final byte[] bytes;

    public Payload(boolean flag, int length, byte[] bytes) {
        this.length = length;
        this.bytes = bytes;
    }
}
