/*
 * Holds one NativeSupplier, created when this class is first initialized.
 */
package unnamed;

final class SharedInstanceHolder {
    static final NativeSupplier instance = new NativeSupplier();
}
