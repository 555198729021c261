/*
 * A Provider that, on each get call, builds a new ScopedValue that pairs the r40 from
 * sourceProvider with the main ad executor. The executor is taken from AdExecutors.MAIN_EXECUTOR.
 */
package unnamed;

import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    private final InstanceProvider<com.google.android.gms.internal.ads.r40> sourceProvider;
    private final InstanceProvider<Executor> executorProvider;

    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.r40 source = this.sourceProvider.get();
        AdTaskExecutor executor = AdExecutors.MAIN_EXECUTOR;
        // Throws if the static main executor is null, instead of building a ScopedValue that has
        // no executor.
        Preconditions.checkNotNull(executor);
        return new ScopedValue<>(source, executor);
    }

    public ProviderFactory(InstanceProvider<com.google.android.gms.internal.ads.r40> source, InstanceProvider<Executor> executorProvider) {
        this.sourceProvider = source;
        this.executorProvider = executorProvider;
    }
}
