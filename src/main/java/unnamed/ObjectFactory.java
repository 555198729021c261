package unnamed;

/** Makes objects, as javax.inject names it. */
public interface ObjectFactory<T> extends javax.inject.Provider<T> {}
