/*
 * Fluent builder for SchedulerImpl: each setter supplies one dependency and returns the builder
 * for chaining before build().
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

public interface SchedulerBuilder extends ComponentBuilder<SchedulerImpl> {

    SchedulerBuilder setRequestQueue(RequestQueue request);

    SchedulerBuilder setClock(Clock clock);

    SchedulerBuilder setStore(SessionSource store);

    SchedulerBuilder setExecutor(Executor executor);

    SchedulerImpl build();
}
