/*
 * Declares an enabled check, a current-time reading and an offset that takes a long increment.
 */
package unnamed;

public interface TimeSource {
    boolean isEnabled();

    long now();

    long offsetBy(long increment);
}
