/*
 * An Extension implementation that declares no members of its own.
 */
package unnamed;

public final class NoOpExtension implements Extension {
}
