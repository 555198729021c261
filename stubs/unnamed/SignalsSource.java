// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Supplies the ad signals source. */
public interface SignalsSource {
    com.google.android.gms.internal.ads.vj0 get();
}
