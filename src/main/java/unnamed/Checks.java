package unnamed;

/** Argument checks shared by the library copies. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkProvidedNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
