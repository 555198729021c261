/*
 * Empty class marked deprecated; it declares no members at all.
 */
package unnamed;

@Deprecated
public final class DeprecatedPlaceholder {
}
