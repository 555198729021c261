/*
 * Injection provider that, on each get call, pulls a context, a bi0, a config and a scheduled
 * executor from the matching providers. It adds the static AdExecutors.MAIN_EXECUTOR and
 * constructs a new ri0 from the five values in that argument order.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class RiControllerFactory implements Provider<com.google.android.gms.internal.ads.ri0> {

    @Override
    public final com.google.android.gms.internal.ads.ri0 get() {
        // Providers are queried afresh on every call, so whether these values are shared between
        // ri0 objects depends on each provider.
        ControllerContext fs = contextProvider.get();
        com.google.android.gms.internal.ads.bi0 fn = biProvider.get();
        ControllerConfig crs = configProvider.get();
        ScheduledExecutorService ses = executorProvider.get();
        AdTaskExecutor main = AdExecutors.MAIN_EXECUTOR;
        // Throws NullPointerException if the static executor is null, before the ri0 is
        // constructed.
        Preconditions.checkNotNull(main);
        return new com.google.android.gms.internal.ads.ri0(fs, fn, crs, ses, main);
    }

    private final ProviderSource<ControllerContext> contextProvider;
    private final ProviderSource<com.google.android.gms.internal.ads.bi0> biProvider;
    private final ProviderSource<ControllerConfig> configProvider;
    private final ProviderSource<ScheduledExecutorService> executorProvider;
    private final ProviderSource<AdTaskExecutor> mainExecutorProvider;

    public RiControllerFactory(ProviderSource<ControllerContext> fsProvider, ProviderSource<com.google.android.gms.internal.ads.bi0> fnProvider, ProviderSource<ControllerConfig> crsProvider, ProviderSource<ScheduledExecutorService> sesProvider,
                               ProviderSource<AdTaskExecutor> mainProvider) {
        this.contextProvider = fsProvider;
        this.biProvider = fnProvider;
        this.configProvider = crsProvider;
        this.executorProvider = sesProvider;
        this.mainExecutorProvider = mainProvider;
    }
}
