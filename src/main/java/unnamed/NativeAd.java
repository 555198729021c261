package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

@Deprecated
public abstract class NativeAd {
  /** Returns the headline. */
  @RecentlyNonNull
  public abstract String getHeadline();

  /** Returns the images. */
  @RecentlyNonNull
  public abstract List<AdImage> getImages();

  /** Returns the body. */
  @RecentlyNonNull
  public abstract String getBody();

  /** Returns the icon. */
  @RecentlyNonNull
  public abstract AdImage getIcon();

  /** Returns the call to action. */
  @RecentlyNonNull
  public abstract String getCallToAction();

  /** Returns the star rating. */
  @RecentlyNonNull
  public abstract Double getStarRating();

  /** Returns the store. */
  @RecentlyNonNull
  public abstract String getStore();

  /** Returns the price. */
  @RecentlyNonNull
  public abstract String getPrice();

  /** Returns the name of the advertiser. */
  @RecentlyNonNull
  public abstract String getAdvertiser();

  /** Returns the video controller for the ad. */
  @RecentlyNonNull
  @Deprecated
  public abstract com.google.android.gms.ads.VideoController getVideoController();

  /** Returns the extras. */
  @RecentlyNonNull
  public abstract Object getExtras();

  /** A listener for when an ad loads. */
  @Deprecated
  public interface OnNativeAdLoadedListener {
    /**
     * Called when the native ad loads.
     *
     * @param nativeAd The native ad that loaded.
     */
    void onNativeAdLoaded(@RecentlyNonNull NativeAd nativeAd);
  }
}
