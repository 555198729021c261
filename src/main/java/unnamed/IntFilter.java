package unnamed;

/**
 * Predicate over primitive int values.
 */
public interface IntFilter {

  /** Returns true if the given value is accepted. */
  boolean accepts(int value);
}
