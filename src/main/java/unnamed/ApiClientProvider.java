/*
 * Builds a new ApiClient on each get call by reading a Context and a RequestConfig from the two
 * injected sources and passing the context and the config's adUnitId to the constructor.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ApiClientProvider implements Provider<ApiClient> {
  private final ProviderSource<Context> contextProvider;
  private final ProviderSource<RequestConfig> settingsProvider;

  public ApiClientProvider(ClientModule module, ProviderSource<Context> contextProvider, ProviderSource<RequestConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final ApiClient get() {
    // The casts require the sources to be the concrete ContextProvider and RequestConfigProvider
    // types; any other ProviderSource makes get throw ClassCastException.
    Context context = ((ContextProvider) this.contextProvider).getContext();
    RequestConfig requestConfig = ((RequestConfigProvider) this.settingsProvider).getRequestConfig();
    return new ApiClient(context, requestConfig.adUnitId);
  }
}
