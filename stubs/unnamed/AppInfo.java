// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** The publisher app's details sent with a request. */
public class AppInfo {
}
