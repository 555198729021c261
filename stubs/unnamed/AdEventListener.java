// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** The six ad events of an ad listener. */
public interface AdEventListener {
    void onError(int errorCode);

    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdLeftApplication();

    void onAdOpened();
}
