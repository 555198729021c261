package unnamed;

public final class JobSchedulerFactory implements Factory<com.google.android.datatransport.runtime.scheduling.jobscheduling.c> {
  private final InstanceProvider<Clock> schedulerProvider;

  public JobSchedulerFactory(InstanceProvider<Clock> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static com.google.android.datatransport.runtime.scheduling.jobscheduling.c provideJobScheduler(Clock clock) {
    // A null from SchedulingModule.provide fails with this message instead of being injected.
    return Preconditions.checkNotNull(SchedulingModule.provide(clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JobSchedulerFactory create(InstanceProvider<Clock> schedulerProvider) {
    return new JobSchedulerFactory(schedulerProvider);
  }

  @Override
  public com.google.android.datatransport.runtime.scheduling.jobscheduling.c get() {
    // A fresh Clock is fetched on every get; nothing is cached here.
    return provideJobScheduler(this.schedulerProvider.get());
  }
}
