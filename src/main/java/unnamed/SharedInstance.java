package unnamed;

/** An object with one shared instance. */
final class SharedInstance {
}
