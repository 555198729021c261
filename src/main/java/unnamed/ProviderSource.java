package unnamed;

public interface ProviderSource<T> extends javax.inject.Provider<T> {}
