/*
 * A Provider holding one ProvidedComponent given at construction; get and getDelegate both return
 * that same instance on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class DelegateProvider implements Provider {
    private final ProvidedComponent delegate;

    public DelegateProvider(ProvidedComponent member) {
        this.delegate = member;
    }

    public final ProvidedComponent getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object get() {
        return this.delegate;
    }
}
