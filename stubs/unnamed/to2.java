package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal (a component builder), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public interface to2<T> {
    T build();
}
