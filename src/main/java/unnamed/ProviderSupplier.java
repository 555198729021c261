package unnamed;

import dagger.internal.Preconditions;

/**
 * Supplies the value created by the wrapped module.
 */
public final class ProviderSupplier implements InstanceProvider {

    private final ValueModule provider;

    /**
     * Each call asks the module for a new value and rejects a null result through
     * Preconditions.checkNotNull.
     */
    @Override
    public final Object get() {
        ProvidedValue instance = provider.provide();
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Returns the created instance after checking it.
     */
    public final ProvidedValue getValidated() {
        ProvidedValue instance = provider.provide();
        Preconditions.checkNotNull(instance);
        return instance;
    }

    public ProviderSupplier(ValueModule provider) {
        this.provider = provider;
    }
}
