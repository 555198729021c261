package unnamed;

import java.util.Iterator;
import java.util.List;

/*
 * Stand-in for a value of the script runtime inside Google Play services measurement, which is not
 * served: the members NullValue and UndefinedValue implement.
 */
public interface ScriptValue {
    /** The null value. */
    ScriptValue NULL = new NullValue();
    /** The undefined value. */
    ScriptValue UNDEFINED = new UndefinedValue();

    Double toNumber();

    Boolean toBoolean();

    String getTypeName();

    Iterator<ScriptValue> iterator();

    ScriptValue getProperty();

    ScriptValue callFunction(String name, ScriptContext context, List<ScriptValue> args);
}
