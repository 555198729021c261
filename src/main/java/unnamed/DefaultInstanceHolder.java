/*
 * Holds a single mj2 instance, created once during class initialization.
 */
package unnamed;

final class DefaultInstanceHolder {
    static final mj2 sharedInstance;

    DefaultInstanceHolder() {
    }

    static {
        sharedInstance = new mj2();
    }
}
