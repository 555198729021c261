/*
 * Collects providers under keys in insertion order, presized for n entries. put throws
 * NullPointerException on a null key or provider and returns the builder for chaining. A repeated
 * key replaces the provider but keeps its first position.
 */
package unnamed;

import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;

public class ProviderMapBuilder<K, V, V2> {
    final LinkedHashMap<K, ProviderSource<V>> map;

    ProviderMapBuilder(final int n) {
        this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(n);
    }

    final ProviderMapBuilder<K, V, V2> put(final K k, final ProviderSource<V> providerSource) {
        Preconditions.checkNotNull(k, "key");
        Preconditions.checkNotNull(providerSource, "provider");
        this.map.put(k, providerSource);
        return this;
    }
}
