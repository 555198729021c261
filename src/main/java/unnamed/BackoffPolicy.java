/*
 * Tracks consecutive failed responses and decides when another request may be sent. recordResponse
 * sorts each status code: a 2xx, 401 or 404 clears the failure count, and any other code counts as
 * a failure and sets backoffEndTime to the current clock time plus a computed delay. shouldRetry
 * then compares the clock against that end time. Every method that reads or changes the two fields
 * after construction is synchronized on the instance, so they change together.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

class BackoffPolicy
{
    /**
     * Delay for a failing status that is not retryable, such as 400 or 403: 24 hours.
     */
    private static final long DEFAULT_BACKOFF_MILLIS;
    /**
     * Upper bound applied only to the delay for retryable statuses: 30 minutes.
     */
    private static final long MAX_BACKOFF_MILLIS;
    /**
     * Clock time in milliseconds up to which shouldRetry returns false while failures are
     * recorded.
     */
    private long backoffEndTime;
    private final com.google.firebase.installations.Utils clock;
    /**
     * Failures since the last non-retryable response.
     */
    private int failureCount;
    
    static {
        DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24L);
        MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    }
    
    BackoffPolicy() {
        this.clock = com.google.firebase.installations.Utils.getInstance();
        this.failureCount = 0;
        this.backoffEndTime = 0L;
    }
    
    /**
     * These statuses end the backoff: any 2xx, and 401 and 404.
     */
    private static boolean isNonRetryableStatus(final int n) {
        return (n >= 200 && n < 300) || n == 401 || n == 404;
    }
    
    /**
     * 429 and every 5xx code get the growing delay; any other failing code gets
     * DEFAULT_BACKOFF_MILLIS.
     */
    private static boolean isRetryableStatus(final int n) {
        return n == 429 || (n >= 500 && n < 600);
    }
    
    private synchronized long computeBackoffMillis(final int n) {
        if (!isRetryableStatus(n)) {
            return BackoffPolicy.DEFAULT_BACKOFF_MILLIS;
        }
        // With failureCount 3, this is 8 plus the clock's random delay, capped at MAX_BACKOFF_MILLIS.
        return (long)Math.min(Math.pow(2.0, this.failureCount) + this.clock.getRandomDelayForSyncPrevention(), BackoffPolicy.MAX_BACKOFF_MILLIS);
    }
    
    private synchronized void reset() {
        this.failureCount = 0;
    }
    
    public synchronized boolean shouldRetry() {
        // Always true with no recorded failures. Otherwise true only once the clock's time passes
        // backoffEndTime.
        return this.failureCount == 0 || this.clock.currentTimeInMillis() > this.backoffEndTime;
    }
    
    public synchronized void recordResponse(final int n) {
        if (isNonRetryableStatus(n)) {
            this.reset();
            return;
        }
        // The count grows before computeBackoffMillis reads it, so a first retryable failure gives
        // 2^1 = 2 plus the random delay.
        ++this.failureCount;
        this.backoffEndTime = this.clock.currentTimeInMillis() + this.computeBackoffMillis(n);
    }
}
