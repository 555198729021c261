package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory implements InstanceFactory {
    private final InstanceProvider<com.google.android.gms.internal.ads.r40> sourceProvider;
    private final InstanceProvider<Executor> executorProvider;

    /**
     * Each call takes a fresh source from the provider and pairs it with the main executor.
     */
    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.r40 source = this.sourceProvider.get();
        AdTaskExecutor executor = AdExecutors.MAIN_EXECUTOR;
        ProviderChecks.requireNonNull(executor);
        return new ScopedValue<>(source, executor);
    }

    public ProviderFactory(InstanceProvider<com.google.android.gms.internal.ads.r40> source, InstanceProvider<Executor> executorProvider) {
        this.sourceProvider = source;
        this.executorProvider = executorProvider;
    }
}
