// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Supplies the ads configuration. */
public interface ConfigSource {
    com.google.android.gms.internal.ads.t00 getConfig();
}
