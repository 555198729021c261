/*
 * Generic single-method interface returning a value of type T.
 */
package unnamed;

public interface ValueSupplier<T> {

    T get();
}
