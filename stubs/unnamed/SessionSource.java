package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public interface SessionSource {
    SessionHandle getSession();

    com.google.android.gms.internal.ads.uj0 createSignals(AdService service, com.google.android.gms.internal.ads.vj0 signals, AdRequestSpec request);
}
