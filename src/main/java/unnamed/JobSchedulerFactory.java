/*
 * Dagger-style factories for data-transport scheduling objects. The outer factory turns a Clock
 * taken from an InstanceProvider into a SchedulerConfig through
 * SchedulingConfigModule_ConfigFactory.config. The nested WorkSchedulerFactory combines a Context,
 * an EventStore, a SchedulerConfig and a Clock into a WorkScheduler through
 * SchedulingModule_WorkSchedulerFactory.workScheduler. Both read their providers only when get
 * runs, and both pass the built object through Preconditions.checkNotNull so a null result fails
 * at once.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<SchedulerConfig> {
  /**
   * Supplies the Clock that each get call passes to the config function.
   */
  private final InstanceProvider<Clock> schedulerProvider;

  public JobSchedulerFactory(InstanceProvider<Clock> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static entry that builds the config from a Clock directly, without a factory instance; get
   * delegates here.
   */
  public static SchedulerConfig provideJobScheduler(Clock clock) {
    // A null from SchedulingConfigModule_ConfigFactory.config fails with this message instead of being injected.
    return Preconditions.checkNotNull(SchedulingConfigModule_ConfigFactory.config(clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static create mirrors the constructor, taking the same provider.
   */
  public static JobSchedulerFactory create(InstanceProvider<Clock> schedulerProvider) {
    return new JobSchedulerFactory(schedulerProvider);
  }

  @Override
  public SchedulerConfig get() {
    // Fetches the Clock anew on every get and builds the config from it.
    return provideJobScheduler(this.schedulerProvider.get());
  }

  /**
   * Builds the WorkScheduler from providers of a Context, an uploader, a job-info scheduler and a
   * scheduler config.
   */
  public static final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;

    private final Provider<EventStore> uploaderProvider;

    private final Provider<SchedulerConfig> jobInfoSchedulerProvider;

    private final Provider<Clock> schedulerConfigProvider;

    public WorkSchedulerFactory(
        Provider<Context> contextProvider,
        Provider<EventStore> uploaderProvider,
        Provider<SchedulerConfig> jobInfoSchedulerProvider,
        Provider<Clock> schedulerConfigProvider) {
      this.contextProvider = contextProvider;
      this.uploaderProvider = uploaderProvider;
      this.jobInfoSchedulerProvider = jobInfoSchedulerProvider;
      this.schedulerConfigProvider = schedulerConfigProvider;
    }

    @Override
    public WorkScheduler get() {
      // The providers are read in field order, matching the parameter order of provideScheduler:
      // Context, EventStore, SchedulerConfig, then Clock.
      return provideScheduler(
          contextProvider.get(),
          uploaderProvider.get(),
          jobInfoSchedulerProvider.get(),
          schedulerConfigProvider.get());
    }

    /**
     * Takes the four providers in the same order as the constructor.
     */
    public static WorkSchedulerFactory create(
        Provider<Context> contextProvider,
        Provider<EventStore> uploaderProvider,
        Provider<SchedulerConfig> jobInfoSchedulerProvider,
        Provider<Clock> schedulerConfigProvider) {
      return new WorkSchedulerFactory(
          contextProvider, uploaderProvider, jobInfoSchedulerProvider, schedulerConfigProvider);
    }

    public static WorkScheduler provideScheduler(
        Context context,
        EventStore uploader,
        SchedulerConfig jobInfoScheduler,
        Clock schedulerConfig) {
      // The built scheduler passes through Preconditions.checkNotNull together with the message for
      // a null result from a non-nullable provider method.
      return Preconditions.checkNotNull(
          SchedulingModule_WorkSchedulerFactory.workScheduler(context, uploader, jobInfoScheduler, schedulerConfig),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
