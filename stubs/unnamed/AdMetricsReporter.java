// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Reports ad metrics. */
public class AdMetricsReporter {
}
