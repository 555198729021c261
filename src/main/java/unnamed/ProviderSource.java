package unnamed;

/** A source of values, as javax.inject names it. */
public interface ProviderSource<T> extends javax.inject.Provider<T> {}
