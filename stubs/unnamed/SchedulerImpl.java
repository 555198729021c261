package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public final class SchedulerImpl {
}
