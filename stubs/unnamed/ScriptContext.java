package unnamed;

/*
 * Stand-in for the context a script function of Google Play services measurement runs in, which is
 * not served. It is only passed along.
 */
public final class ScriptContext {
}
