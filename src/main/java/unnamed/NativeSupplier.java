/*
 * Provider whose get always returns the constant string "native"; getInstance returns the shared
 * instance from SharedInstanceHolder.
 */
package unnamed;

import javax.inject.Provider;

public final class NativeSupplier implements Provider
{
    public static NativeSupplier getInstance() {
        return SharedInstanceHolder.instance;
    }
    
    @Override
    public final Object get() {
        return "native";
    }
}
