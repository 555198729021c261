package unnamed;

/**
 * A mutable builder: each setter changes this instance and returns it for chaining. The
 * package-private fields all start false.
 */
public final class NativeAdOptionsBuilder {
  boolean customControlsRequested;
  boolean startMuted;
  boolean clickToExpandRequested;
  boolean requestMultipleImages;
  boolean returnUrlsForImages;

  /** Specifies whether custom controls are requested. */
  public final NativeAdOptionsBuilder setCustomControlsRequested(boolean customControlsRequested) {
    this.customControlsRequested = customControlsRequested;
    return this;
  }

  /** Specifies whether videos start muted. */
  public final NativeAdOptionsBuilder setStartMuted(boolean startMuted) {
    this.startMuted = startMuted;
    return this;
  }

  /** Specifies whether click-to-expand is requested. */
  public final NativeAdOptionsBuilder setClickToExpandRequested(boolean clickToExpandRequested) {
    this.clickToExpandRequested = clickToExpandRequested;
    return this;
  }

  /** Specifies whether multiple images are requested. */
  public final NativeAdOptionsBuilder setRequestMultipleImages(boolean requestMultipleImages) {
    this.requestMultipleImages = requestMultipleImages;
    return this;
  }

  /** Marks image URLs as requested; the argument is ignored. */
  public final NativeAdOptionsBuilder setReturnUrlsForImages(boolean returnUrlsForImages) {
    // Once this is called, returnUrlsForImages stays true; a later call with false cannot clear
    // it.
    this.returnUrlsForImages = true;
    return this;
  }
}
