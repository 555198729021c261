/*
 * Builds the ad signals object on each get() call. It reads the current service, signals and
 * request values from three providers and passes them to contentProvider.createSignals.
 * Preconditions.checkNotNullFromProvides throws NullPointerException when the result is null, so
 * get() only ever returns a non-null uj0.
 */
package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdSignalsProvider implements Provider
{
    private final SessionSource contentProvider;
    private final ProviderSource<AdService> service;
    private final ProviderSource<com.google.android.gms.internal.ads.vj0> signalsProvider;
    private final ProviderSource<AdRequestSpec> requestProvider;

    public AdSignalsProvider(final SessionSource contentProvider,
            final ProviderSource<AdService> service,
            final ProviderSource<com.google.android.gms.internal.ads.vj0> signalsProvider,
            final ProviderSource<AdRequestSpec> requestProvider) {
        this.contentProvider = contentProvider;
        this.service = service;
        this.signalsProvider = signalsProvider;
        this.requestProvider = requestProvider;
    }

    @Override
    public final Object get()
    {
        final com.google.android.gms.internal.ads.uj0 p = this.contentProvider.createSignals(this.service.get(), ((SignalsSource) this.signalsProvider).get(), this.requestProvider.get());
        Preconditions.checkNotNullFromProvides(p);
        return p;
    }
}
