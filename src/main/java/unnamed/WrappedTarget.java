package unnamed;

/** An object a wrapper forwards to. */
public interface WrappedTarget {
}
