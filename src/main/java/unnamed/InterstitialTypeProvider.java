/*
 * Provider whose get always returns AdFormat.INTERSTITIAL after a provides-style non-null check;
 * getInstance returns InterstitialTypeHolder.INSTANCE instead of creating a new provider.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterstitialTypeProvider implements Provider {
  @Override
  public final Object get() {
    AdFormat adFormat = AdFormat.INTERSTITIAL;
    Preconditions.checkNotNullFromProvides(adFormat);
    return adFormat;
  }

  public static InterstitialTypeProvider getInstance() {
    return InterstitialTypeHolder.INSTANCE;
  }
}
