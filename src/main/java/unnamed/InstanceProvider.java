package unnamed;

/** A provider of instances, as javax.inject names it. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {}
