/*
 * Hands each of the twelve player events it overrides to the listener that
 * PlayerListenerBinder.getListener returns for the held binder, asking for that listener again on
 * every event rather than keeping it.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/*
 * Stand-in for the internal listener that PlayerListenerBinder's library registers on a player,
 * which is not served: hands each player event on to the binder's listener.
 */
final class ListenerBridge implements Player.EventListener {
    private final PlayerListenerBinder binder;

    ListenerBridge(PlayerListenerBinder binder) {
        this.binder = binder;
    }

    private Player.EventListener target() {
        return PlayerListenerBinder.getListener(binder);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        target().onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        target().onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        target().onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        target().onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        target().onPlaybackStateChanged(state);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        target().onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        target().onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        target().onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        target().onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        target().onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        target().onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        target().onPlaybackParametersChanged(playbackParameters);
    }
}
