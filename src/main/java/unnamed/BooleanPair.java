/*
 * Immutable holder for two boolean values, each set once in the constructor.
 */
package unnamed;

public class BooleanPair
{
    public final boolean first;
    public final boolean second;
    
    public BooleanPair(final boolean first, final boolean second) {
        this.first = first;
        this.second = second;
    }
}
