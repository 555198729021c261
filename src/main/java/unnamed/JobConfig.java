package unnamed;

/** The configuration of a scheduled job, as SchedulerState keeps it. */
public final class JobConfig {
}
