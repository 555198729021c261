package unnamed;

import android.content.Context;

/**
 * Builds the fg1 scheduler from providers of a Context, an uploader, a job-info scheduler and a
 * scheduler config.
 */
public final class JobSchedulerFactory implements qt<fg1> {
  private final bn0<Context> contextProvider;

  private final bn0<as> uploaderProvider;

  private final bn0<com.google.android.datatransport.runtime.scheduling.jobscheduling.c> jobInfoSchedulerProvider;

  private final bn0<sc> schedulerConfigProvider;

  public JobSchedulerFactory(
      bn0<Context> contextProvider,
      bn0<as> uploaderProvider,
      bn0<com.google.android.datatransport.runtime.scheduling.jobscheduling.c> jobInfoSchedulerProvider,
      bn0<sc> schedulerConfigProvider) {
    this.contextProvider = contextProvider;
    this.uploaderProvider = uploaderProvider;
    this.jobInfoSchedulerProvider = jobInfoSchedulerProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
  }

  /**
   * Each call asks every provider again, so nothing is cached by this factory.
   */
  @Override
  public fg1 get() {
    return provideScheduler(
        contextProvider.get(),
        uploaderProvider.get(),
        jobInfoSchedulerProvider.get(),
        schedulerConfigProvider.get());
  }

  public static JobSchedulerFactory create(
      bn0<Context> contextProvider,
      bn0<as> uploaderProvider,
      bn0<com.google.android.datatransport.runtime.scheduling.jobscheduling.c> jobInfoSchedulerProvider,
      bn0<sc> schedulerConfigProvider) {
    return new JobSchedulerFactory(
        contextProvider, uploaderProvider, jobInfoSchedulerProvider, schedulerConfigProvider);
  }

  public static fg1 provideScheduler(
      Context context,
      as uploader,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.c jobInfoScheduler,
      sc schedulerConfig) {
    // The built scheduler passes through im0.c together with the message for a null result from a
    // non-nullable provider method.
    return im0.c(
        qw0.a(context, uploader, jobInfoScheduler, schedulerConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
