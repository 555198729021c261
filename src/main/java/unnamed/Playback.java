/*
 * Wraps one MediaPlayer behind a prepared flag. open() resets the player and prepares it
 * asynchronously, onPrepared sets the flag, and until then play, seek and the position queries do
 * nothing or return 0. setState turns every state change into a PlaybackStateCompat and sends it
 * to all listeners. Metadata has to be stored with setCurrentMetadata before the track is
 * prepared, because onPrepared passes on whatever is stored at that moment.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;

import java.util.ArrayList;
import java.util.List;

/**
 * The music engine: one android.media.MediaPlayer, kept for the service's life so that its audio
 * session (the equalizer's) stays the same. Each state it reaches goes to the listeners as a
 * PlaybackStateCompat; a prepared track goes to them as its metadata and duration.
 */
public class Playback implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Every published state lists this same set of transport actions, whatever the state is.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * The list is ordered, and index 0 hears each event first.
     */
    private final List<PlaybackListenerBase> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaMetadataCompat currentMetadata;
    /**
     * True only between onPrepared and the next open, stop, error or release. It guards the calls
     * that MediaPlayer allows only in a prepared state.
     */
    private boolean prepared;

    public Playback(MediaPlaybackService service, PlaybackListenerBase listener) {
        listeners.add(listener);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /** Heard before the listeners given earlier, so its owner's state is current when they read it. */
    public void addListener(PlaybackListenerBase listener) {
        listeners.add(0, listener);
    }

    /** Loads the file or url; the listeners hear of it once it is prepared. */
    public void open(String path) {
        // Cleared first, so calls made while the new source loads are ignored instead of reaching
        // the player mid-load.
        prepared = false;
        try {
            // reset() returns the player to the idle state from any state, and setDataSource needs
            // the idle state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // Buffering is announced at once; the reported position is 0 because prepared is
            // false.
            setState(PlaybackStateCompat.STATE_BUFFERING, 0);
        } catch (Exception e) {
            DebugLog.exception(e);
            // A bad path or data source becomes an ERROR state with MEDIA_ERROR_UNKNOWN instead of
            // a thrown exception.
            setState(PlaybackStateCompat.STATE_ERROR, MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void play() {
        // A play request made before preparing has finished is dropped, and no state is sent.
        if (prepared) {
            mediaPlayer.start();
            setState(PlaybackStateCompat.STATE_PLAYING, 0);
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // PAUSED is sent even when nothing was playing, for example during buffering, so listeners
        // always see it after a pause request.
        setState(PlaybackStateCompat.STATE_PAUSED, 0);
    }

    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
        }
        // Cleared because a stopped MediaPlayer has to be prepared again before it can start.
        prepared = false;
        setState(PlaybackStateCompat.STATE_STOPPED, 0);
    }

    public void seekTo(long position) {
        if (prepared) {
            // Milliseconds are narrowed to int, so a position above Integer.MAX_VALUE would wrap
            // around.
            mediaPlayer.seekTo((int) position);
        }
    }

    public int getCurrentPosition() {
        // Returns 0 instead of asking the player while it has no valid position.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void release() {
        // Cleared first, so the position and duration queries return 0 instead of touching the
        // released player.
        prepared = false;
        mediaPlayer.release();
    }

    public MediaMetadataCompat getCurrentMetadata() {
        return currentMetadata;
    }

    public void setCurrentMetadata(MediaMetadataCompat metadata) {
        currentMetadata = metadata;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Iterating a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (PlaybackListenerBase listener : new ArrayList<>(listeners)) {
            // Sends the metadata that was last stored, together with the duration the player now
            // reports.
            listener.onMetadataChanged(currentMetadata, mp.getDuration());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion sends no state of its own; the listeners decide what happens next.
        for (PlaybackListenerBase listener : new ArrayList<>(listeners)) {
            listener.onPlaybackCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // After an error the player counts as unprepared, so play and seek are ignored until the
        // next open().
        prepared = false;
        setState(PlaybackStateCompat.STATE_ERROR, what);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void setState(int state, int errorCode) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, getCurrentPosition(), 1.0f);
        if (state == PlaybackStateCompat.STATE_ERROR) {
            // Only ERROR states carry a code. For example, code 1 gives the message "playback
            // error 1".
            builder.setErrorMessage(errorCode, "playback error " + errorCode);
        }
        PlaybackStateCompat playbackState = builder.build();
        for (PlaybackListenerBase listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(playbackState);
        }
    }
}
