/*
 * Listener contract for channels; EventBus.post ignores the int that onEvent returns.
 */
package unnamed;

/** A listener on an EventBus channel: gets each event id posted there with its data. */
public interface FragmentCallbacks {
    int onEvent(int id, Object data);
}
