package unnamed;

import com.google.android.gms.ads.AdFormat;

/**
 * Always supplies the interstitial format constant; getInstance returns one shared instance.
 */
public final class InterstitialTypeProvider implements Provider {
  @Override
  public final Object get() {
    AdFormat adFormat = AdFormat.INTERSTITIAL;
    NullChecks.checkNotNullFromProvides(adFormat);
    return adFormat;
  }

  public static InterstitialTypeProvider getInstance() {
    return InterstitialTypeHolder.INSTANCE;
  }
}
