package unnamed;

/**
 * Receives an EventMessage together with an untyped data object.
 */
public interface EventHandler {
    void handle(EventMessage message, Object data);
}
