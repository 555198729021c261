package unnamed;

/** Supplies an object, as javax.inject names it. */
public interface ObjectSupplier<T> extends javax.inject.Provider<T> {}
