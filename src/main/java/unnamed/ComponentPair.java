/*
 * Holds a UnitFactory and a UnitHandler typed to the same unit and configuration types, both fixed
 * at construction.
 */
package unnamed;

public final class ComponentPair<U extends ConfiguredUnit<A>, A extends AdConfiguration> {

    public final UnitFactory<U, A> left;
    public final UnitHandler<U, A> right;

    public ComponentPair(UnitFactory<U, A> left, UnitHandler<U, A> right) {
        this.left = left;
        this.right = right;
    }
}
