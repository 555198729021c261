/*
 * Static logging entry points whose arguments are thrown away; only the caller's evaluation of
 * those arguments still happens.
 */
package unnamed;

/**
 * Every method has an empty body, so calls have no effect.
 */
public final class NoOpLog {
    public static void logMessage(String message) {
    }

    public static void logWithValue(String message, Object value) {
    }

    public static void logWithValues(String message, Object value1, Object value2, Object value3) {
    }

    public static void logEmpty() {
    }
}
