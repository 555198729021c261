/*
 * Base map Provider holding per-key ProviderSource entries as a read-only view, leaving get() to
 * subclasses.
 */
package unnamed;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

abstract class UnmodifiableMapHolder<K, V, V2> implements Provider<Map<K, V2>> {
    private final Map<K, ProviderSource<V>> sources;

    UnmodifiableMapHolder(Map<K, ProviderSource<V>> sources) {
        this.sources = Collections.unmodifiableMap(sources);
    }

    final Map<K, ProviderSource<V>> getSources() {
        return sources;
    }
}
