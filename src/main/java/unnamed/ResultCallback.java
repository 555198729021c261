package unnamed;

/** A callback that receives a result of type T. */
public interface ResultCallback<T> {
}
