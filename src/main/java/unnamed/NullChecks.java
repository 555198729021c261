package unnamed;

/** Null checks for provided values. */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullFromProvides(T value) {
        return checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
