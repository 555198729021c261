package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import java.util.concurrent.Executor;

/** A value paired with the executor its calls run on. */
public final class ScopedValue<T> {
    public final T value;
    public final Executor executor;

    public ScopedValue(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
