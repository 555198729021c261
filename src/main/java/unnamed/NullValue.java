/*
 * Script value for null. It converts to the number 0.0 and to Boolean false, reports the type name
 * "null", and answers property lookups with ScriptValue.NULL. All NullValue instances are equal to
 * one another and share hash code 1, which keeps equals and hashCode consistent. Calling any
 * function on it throws IllegalStateException naming the function.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NullValue implements ScriptValue
{
    @Override
    public final Double toNumber() {
        return 0.0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || o instanceof NullValue;
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }
    
    @Override
    public final ScriptValue callFunction(final String s, final ScriptContext context, final List<ScriptValue> list) {
        throw new IllegalStateException(String.format("null has no function %s", s));
    }
    
    @Override
    public final ScriptValue getProperty() {
        return ScriptValue.NULL;
    }
    
    @Override
    public final Iterator<ScriptValue> iterator() {
        return null;
    }
    
    @Override
    public final String getTypeName() {
        return "null";
    }
}
