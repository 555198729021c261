package unnamed;

public interface bn0<T> extends javax.inject.Provider<T> {}
