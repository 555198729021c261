/*
 * Base class that stores the target that subclasses pass their calls on to.
 */
package unnamed;

/** Holds the target it forwards to. */
class ForwardingWrapper {
    protected final WrappedTarget wrapped;

    ForwardingWrapper(WrappedTarget wrapped) {
        this.wrapped = wrapped;
    }
}
