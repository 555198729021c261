package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Always supplies the interstitial format constant; getInstance returns one shared instance.
 */
public final class InterstitialTypeProvider implements Provider {
  @Override
  public final Object get() {
    com.google.android.gms.internal.ads.ta adFormat = com.google.android.gms.internal.ads.ta.INTERSTITIAL;
    Preconditions.checkNotNullFromProvides(adFormat);
    return adFormat;
  }

  public static InterstitialTypeProvider getInstance() {
    return InterstitialTypeHolder.INSTANCE;
  }
}
