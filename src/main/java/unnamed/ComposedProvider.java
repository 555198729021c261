/*
 * Provider whose get casts the stored source to ModuleSource and returns what
 * getModule().provide() yields, asking anew on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class ComposedProvider implements Provider {

  private final ProviderSource<ProvidedModule> probeSource;

  public ComposedProvider(
      final ModuleParam moduleParam,
      final ProviderSource<ProvidedModule> probeSource) {
    this.probeSource = probeSource;
  }

  @Override
  public final Object get() {
    return ((ModuleSource) this.probeSource).getModule().provide();
  }
}
