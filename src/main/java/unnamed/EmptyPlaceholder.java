/*
 * Package-private class with no fields, constructors or methods declared.
 */
package unnamed;

final class EmptyPlaceholder {
}
