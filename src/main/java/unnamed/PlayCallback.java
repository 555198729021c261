/*
 * Both callbacks take no arguments, so implementers get no queue or error details.
 */
package unnamed;

/** Told when a queue the player was given is ready (onLoaded) or came to nothing (onComplete). */
public interface PlayCallback {
    void onLoaded();

    void onComplete();
}
