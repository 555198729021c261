package unnamed;

public interface ValueProvider<T> extends javax.inject.Provider<T> {}
