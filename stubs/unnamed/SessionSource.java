// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Builds ad request signals. */
public interface SessionSource {
    com.google.android.gms.internal.ads.uj0 createSignals(AdService service, com.google.android.gms.internal.ads.vj0 signals, AdRequestSpec request);
}
