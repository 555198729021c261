/*
 * A script value for undefined: property reads give the shared UNDEFINED constant, number
 * conversion gives NaN and boolean conversion gives false. Any function call throws
 * IllegalStateException naming the function, and all instances compare equal.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements ScriptValue {

    @Override
    public final ScriptValue getProperty() {
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final ScriptValue callFunction(String name, ScriptContext context, List<ScriptValue> args) {
        // Calling a function named push, for example, fails with "Undefined has no function push".
        throw new IllegalStateException(String.format("Undefined has no function %s", name));
    }

    @Override
    public final String getTypeName() {
        return "undefined";
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator<ScriptValue> iterator() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof UndefinedValue;
    }

    @Override
    public final int hashCode() {
        // All instances are equal, so they share one hash code.
        return 1;
    }
}
