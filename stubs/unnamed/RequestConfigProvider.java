// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Supplies the request configuration. */
public interface RequestConfigProvider {
    RequestConfig getRequestConfig();
}
