/*
 * Wraps a Player.EventListener in a ListenerBridge built around this binder and registers that
 * bridge on the player inside the constructor. The static getListener returns the wrapped listener
 * from a binder.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public final class PlayerListenerBinder {
    private final Player.EventListener listener;
    private final Player player;
    private final ListenerBridge callback;

    public PlayerListenerBinder(final Player player, final Player.EventListener listener) {
        this.listener = listener;
        this.player = player;
        this.callback = new ListenerBridge(this);
        // Both fields are assigned before the bridge is built and registered, so they are already
        // set when the player first holds the bridge.
        player.addListener(this.callback);
    }

    static Player.EventListener getListener(final PlayerListenerBinder playerListenerBinder) {
        return playerListenerBinder.listener;
    }
}
