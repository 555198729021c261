package unnamed;

/**
 * Ties a listener to a player through a bridge that is registered once, at construction.
 */
public final class PlayerListenerBinder {
    private final PlayerEvents.Listener listener;
    private final PlayerHost player;
    private final ListenerBridge callback;

    public PlayerListenerBinder(final PlayerHost player, final PlayerEvents.Listener listener) {
        this.listener = listener;
        this.player = player;
        this.callback = new ListenerBridge(this);
        // From here on the player holds the bridge; nothing in this class removes it.
        player.addListener(this.callback);
    }

    static PlayerEvents.Listener getListener(final PlayerListenerBinder playerListenerBinder) {
        return playerListenerBinder.listener;
    }
}
