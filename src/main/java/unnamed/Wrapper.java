package unnamed;

/** Holds one element of a result list. */
public final class Wrapper<T> {
}
