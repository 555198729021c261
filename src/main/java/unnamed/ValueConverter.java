package unnamed;

public interface ValueConverter<F, T> extends retrofit2.Converter<F, T> {}
