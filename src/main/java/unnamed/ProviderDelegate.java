/*
 * Adapts a SessionSource to the javax.inject Provider interface; get and getTyped each return the
 * source's current getSession result.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderDelegate implements Provider {
    private final SessionSource provider;

    @Override
    public final Object get() {
        return this.provider.getSession();
    }

    public final SessionHandle getTyped() {
        return this.provider.getSession();
    }

    public ProviderDelegate(SessionSource sessionSource) {
        this.provider = sessionSource;
    }
}
