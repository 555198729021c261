/*
 * Adapts a ConfigSource to the javax.inject Provider interface; get and the typed getTyped both
 * return the source's getConfig result on each call.
 */
package unnamed;

import javax.inject.Provider;

public final class BindingProvider implements Provider {
    private final ConfigSource provider;

    public BindingProvider(ConfigSource source) {
        this.provider = source;
    }

    @Override
    public final Object get() {
        return this.provider.getConfig();
    }

    public final com.google.android.gms.internal.ads.t00 getTyped() {
        return this.provider.getConfig();
    }
}
