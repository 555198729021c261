/*
 * Mutable holder of a job's config, retry count and run times.
 */
package unnamed;

public final class SchedulerState {

    public JobConfig config;

    public int retryCount;

    public long lastRunTime;

    public long nextRunTime;
}
