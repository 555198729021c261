package unnamed;

/** A marker that extensions implement. */
public interface Extension {
}
