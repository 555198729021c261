/*
 * A Provider that, on each get call, pairs the WebViewCallback from its InstanceProvider with the
 * secondary ad executor. The pair is returned as a one-element set.
 */
package unnamed;

import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class SingletonSetProvider implements Provider {

    private final InstanceProvider<WebViewCallback> provider;

    @Override
    public final Object get() {
        WebViewCallback preWebviewCreationCallback = provider.get();
        // Collections.singleton returns an immutable set, so callers cannot add to it or remove
        // from it.
        Set<ScopedValue<WebViewCallback>> set = Collections.singleton(new ScopedValue<>(preWebviewCreationCallback, AdExecutors.SECONDARY_EXECUTOR));
        Preconditions.checkNotNull(set);
        return set;
    }

    public SingletonSetProvider(AdModule module, InstanceProvider<WebViewCallback> provider) {
        this.provider = provider;
    }

}
