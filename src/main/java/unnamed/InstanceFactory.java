/*
 * Provider that hands back one fixed instance on every get. of rejects null through Preconditions,
 * while ofNullable maps null to the single shared EMPTY factory, whose get returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** A {@link Provider} and {@link ValueSupplier} implementation that returns a given instance. */
public final class InstanceFactory<T> implements Provider, ValueSupplier {
  private final T value;
  /**
   * Shared by every ofNullable(null) call, so all those callers receive this same object.
   */
  private static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);

  public static <T> Provider<T> of(T instance) {
    Preconditions.checkNotNull(instance, "instance cannot be null");
    return new InstanceFactory<T>(instance);
  }

  public static <T> Provider<T> ofNullable(T instance) {
    return instance == null ? (Provider<T>)EMPTY : new InstanceFactory<T>(instance);
  }

  private InstanceFactory(T instance) {
    this.value = instance;
  }

  @Override
  public final T get() {
    return value;
  }
}
