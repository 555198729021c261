/*
 * Reads and writes typed values in an Android Bundle: getTypedValue checks a stored value against
 * an expected class, and putValue stores a value under the fixed key "value" according to its
 * runtime type.
 */
package unnamed;

import android.os.Bundle;

/**
 * Conditional Property Utils
 */
public final class ConditionalPropertyUtils {

    /**
     * Returns defaultValue when the key is missing or maps to null. A subclass passes the check,
     * so an Integer passes for Number.class, but a String for Long.class throws
     * IllegalStateException naming both types.
     */
    public static <T> T getTypedValue(Bundle bundle, String name, Class<T> expectedType,
            T defaultValue) {
        Object obj = bundle.get(name);
        if (obj == null) {
            return defaultValue;
        }
        Class<?> actualType = obj.getClass();
        if (expectedType.isAssignableFrom(actualType)) {
            return expectedType.cast(obj);
        } else {
            throw new IllegalStateException(String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was "
                            + "[%s]",
                    name, expectedType.getCanonicalName(), actualType.getCanonicalName()));
        }
    }

    /**
     * Doubles and Longs keep their numeric type, while anything else is stored as a string, so an
     * Integer 5 becomes "5". A null value throws NullPointerException at toString.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }
}
