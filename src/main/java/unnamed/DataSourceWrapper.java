/*
 * Adds nothing to ForwardingWrapper; it only passes the wrapped target to it.
 */
package unnamed;

class DataSourceWrapper extends ForwardingWrapper {
    public DataSourceWrapper(WrappedTarget wrapped) {
        super(wrapped);
    }
}
