/*
 * Provider that, on each get, reads a set of scoped BatchSender values from its source and wraps
 * it in a new SetResult.
 */
package unnamed;

import java.util.Set;

import javax.inject.Provider;

public final class SetBindingProvider implements Provider {
    private final ProviderSource<Set<ScopedValue<BatchSender>>> provider;

    @Override
    public final Object get() {
        Set set = this.provider.get();
        return new SetResult(set);
    }

    public SetBindingProvider(ProviderSource<Set<ScopedValue<BatchSender>>> providerSource) {
        this.provider = providerSource;
    }
}
