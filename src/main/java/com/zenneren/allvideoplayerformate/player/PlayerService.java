/*
 * Keeps the play queue and drives the inherited playback engine through it. Callers change the
 * queue or call play, pause and seek, and load() hands one track to the engine. The inner engine
 * listener then moves the state on when the engine reports the track prepared, finished or failed.
 * The state, currentIndex, loadedTrack and startWhenPrepared fields are shared by both paths. Each
 * queue edit is mirrored to the session via setQueue(queue, null). Progress comes from a task on
 * the main-thread handler that reposts itself once a second while playing.
 */
package com.zenneren.allvideoplayerformate.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdItem;
import unnamed.AppHelper;
import unnamed.MediaUtils;
import unnamed.PlayCallback;
import unnamed.PlaybackListenerBase;
import unnamed.PlaylistUtils;
import unnamed.Track;

/**
 * The music service the manifest declares and the screens bind: it holds the queue, the current
 * index, the play state, the loop and shuffle modes, plays the current track through Playback and
 * tells its listeners. Queue callbacks run on the main thread after the call that asked for them.
 */
public class PlayerService extends MediaPlaybackService {

    public enum PlaybackState {IDLE, INTIALIZED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE}

    public enum ErrorType {SERVER_ERROR, NO_CONNECTIVITY, DATA_ERROR}

    /** OFF stops at the queue's end, REAPLAY_SONG repeats the track, ON starts the queue again. */
    public enum LoopMode {OFF, REAPLAY_SONG, ON}

    /** What happens to the tracks: loading, playing, finished, errors, play and pause. */
    public interface PlaybackEventListener {
        void onTrackPrepared(Track track);

        void onTrackStarted(Track track);

        void onTrackFinished(Track track);

        void onQueueFinished();

        void onPlaybackError(ErrorType errorType);

        void onPlayStateChanged(Track track);

        void onBufferChanged(Track track, int percent);
    }

    /** The playing track's progress, each second while progress updates run. */
    public interface PlayerEventListener {
        void onProgressUpdate(int percent, String elapsed);
    }

    private final List<Track> queue = new ArrayList<>();
    /**
     * The order before shuffling. It is non-null exactly while shuffle is on, which is what
     * isShuffleEnabled reads.
     */
    private List<Track> unshuffledQueue;
    private int currentIndex;
    /**
     * The track last given to the engine. It is null after stop, an engine error or the end of the
     * queue, and play() compares its id with the current track to decide whether to reload.
     */
    private Track loadedTrack;
    private PlaybackState state = PlaybackState.IDLE;
    private LoopMode loopMode = LoopMode.OFF;
    private MediaType mediaType = MediaType.MUSIC;
    /**
     * True from the start of prepareQueue or resetPlayer until their posted runnable runs.
     */
    private boolean busy;
    /**
     * Read when the engine reports the opened track ready: true starts it, false leaves it paused.
     */
    private boolean startWhenPrepared;
    /**
     * Set only on a transient focus loss that hit while playing, so the next focus gain resumes
     * playback.
     */
    private boolean pausedByFocusLoss;
    /**
     * Copy-on-write lists let a listener add or remove listeners while being notified without
     * disturbing the loop.
     */
    private final List<PlaybackEventListener> playbackEventListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerEventListener> playerEventListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = getDuration();
            int position = getCurrentPosition();
            // The multiply is done in long so that 100 times a long position cannot overflow int.
            // For example, 30 000 ms of 120 000 ms gives 25. A zero duration gives 0 instead of
            // dividing by zero.
            int percent = duration > 0 ? (int) (100L * position / duration) : 0;
            for (PlayerEventListener listener : playerEventListeners) {
                // Elapsed time is passed as whole seconds.
                listener.onProgressUpdate(percent, MediaUtils.formatDuration(position / 1000));
            }
            // The task reposts itself only while playing, so it ends by itself once the state
            // leaves PLAYING.
            if (isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        serviceInstance = this;
        super.onCreate();
        playback.addListener(new EngineListener());
    }

    @Override
    public void onDestroy() {
        stopProgressUpdates();
        super.onDestroy();
        // The shared reference is cleared only when it still points at this instance, so a newer
        // service's reference survives.
        if (serviceInstance == this) {
            serviceInstance = null;
        }
    }

    // ---- play state

    public void play() {
        // An empty queue does nothing, not even a focus request.
        if (queue.isEmpty()) {
            return;
        }
        // Focus is requested before each of the start paths below.
        AudioFocusManager.getInstance().requestFocus(AudioFocusManager.streamType, true);
        // The cases are checked in order. After the queue ended, playback restarts at the first
        // track. If the current track is not the loaded one, it is loaded. While loading, play()
        // only asks for a start once the track is prepared. When paused, playback resumes in
        // place. From stopped or completed, the track reloads. While already playing, nothing
        // happens.
        if (state == PlaybackState.COMPLETED_QUEUE) {
            replayQueue();
        } else if (loadedTrack == null || loadedTrack.getId() != getCurrentTrack().getId()) {
            load(currentIndex, true);
        } else if (state == PlaybackState.INTIALIZED) {
            startWhenPrepared = true;
        } else if (state == PlaybackState.PAUSED) {
            state = PlaybackState.PLAYING;
            playback.play();
            startProgressUpdates();
            notifyPlayStateChanged();
        } else if (state != PlaybackState.PLAYING) {
            load(currentIndex, true);
        }
    }

    public void pause() {
        // This is cleared even when not playing, so pausing during a load makes the track arrive
        // paused.
        startWhenPrepared = false;
        if (state == PlaybackState.PLAYING) {
            state = PlaybackState.PAUSED;
            playback.pause();
            stopProgressUpdates();
            notifyPlayStateChanged();
        }
    }

    public void stop() {
        // Does nothing when no track is loaded. Clearing loadedTrack makes the next play() open
        // the current track again from the start.
        if (loadedTrack != null) {
            loadedTrack = null;
            state = PlaybackState.STOPPED;
            playback.stop();
            stopProgressUpdates();
            notifyPlayStateChanged();
        }
    }

    public PlaybackState getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlaybackState.PLAYING;
    }

    public boolean isPaused() {
        return state == PlaybackState.PAUSED;
    }

    public boolean isStopped() {
        // IDLE, the state before anything was loaded, also counts as stopped.
        return state == PlaybackState.STOPPED || state == PlaybackState.IDLE;
    }

    /** A track is being prepared. */
    public boolean isLoading() {
        return state == PlaybackState.INTIALIZED;
    }

    /** A new queue is being set up and its callback has not run yet. */
    public boolean isBusy() {
        return busy;
    }

    public boolean isSeekDisabled() {
        // Seeking is off while a track is being prepared and for live radio.
        return isLoading() || mediaType == MediaType.LIVE_STATION_RADIO;
    }

    public MediaType getPlayMode() {
        return mediaType;
    }

    /** Milliseconds into the track. */
    public int getCurrentPosition() {
        return playback.getCurrentPosition();
    }

    /** Milliseconds. */
    public int getDuration() {
        return playback.getDuration();
    }

    public void seekTo(int position) {
        playback.seekTo(position);
    }

    public int getAudioSessionId() {
        return playback.getAudioSessionId();
    }

    public boolean isArtCacheDisabled() {
        return false;
    }

    public void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Only a transient loss that interrupted playback is marked for resuming; a
                // permanent loss pauses for good.
                pausedByFocusLoss = isPlaying() && focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking lowers the volume to 0.2; the next gain restores it to 1.
                playback.setVolume(0.2f);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                playback.setVolume(1f);
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    play();
                }
                break;
        }
    }

    // ---- the queue

    public List<Track> getQueue() {
        // Returns a copy, so callers cannot change the queue through it.
        return new ArrayList<>(queue);
    }

    public int getQueueSize() {
        return queue.size();
    }

    /** The queue index of the current track. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public Track getCurrentTrack() {
        // The index is clamped to the last track when read. An empty queue gives null.
        return queue.isEmpty() ? null : queue.get(Math.min(currentIndex, queue.size() - 1));
    }

    public boolean hasNext() {
        // On an empty queue, size - 1 is -1, so this is false.
        return currentIndex < queue.size() - 1;
    }

    public boolean hasPrevious() {
        return currentIndex > 0 && !queue.isEmpty();
    }

    /** Makes the next track current (play() then plays it); null when there is none. */
    public Track moveToNext() {
        // Only moves the index. The loaded track and the state stay as they are until play() sees
        // the id differ.
        if (!hasNext()) {
            return null;
        }
        currentIndex++;
        return getCurrentTrack();
    }

    public Track moveToPrevious() {
        if (!hasPrevious()) {
            return null;
        }
        currentIndex--;
        return getCurrentTrack();
    }

    public void setCurrentTrack(Track track) {
        // Matches by id and takes the first match. A null or absent track leaves the index
        // unchanged.
        for (int i = 0; track != null && i < queue.size(); i++) {
            if (queue.get(i).getId() == track.getId()) {
                currentIndex = i;
                return;
            }
        }
    }

    public void setCurrentTrackAt(Track track, int index) {
        // An in-range index wins; only an out-of-range index falls back to a search by id.
        if (index >= 0 && index < queue.size()) {
            currentIndex = index;
        } else {
            setCurrentTrack(track);
        }
    }

    @Override
    public boolean clearQueue() {
        // Also ends shuffle and resets the index before the parent clears its own state.
        queue.clear();
        unshuffledQueue = null;
        currentIndex = 0;
        return super.clearQueue();
    }

    /**
     * Appends at the end. Under shuffle, these tracks are not in the saved order, so
     * disableShuffle puts them last.
     */
    public void addToQueue(List<Track> tracks) {
        queue.addAll(tracks);
        updateSessionQueue();
    }

    /** Right after the current track. */
    public void addNext(List<Track> tracks) {
        // Inserts after the current index. With current at 2, the tracks go in at 3; on an empty
        // queue they go in at 0.
        queue.addAll(queue.isEmpty() ? 0 : currentIndex + 1, tracks);
        updateSessionQueue();
    }

    /** Replaces the queue; the current track keeps its place in it when it is there. */
    public void setQueue(List<Track> tracks) {
        Track current = getCurrentTrack();
        queue.clear();
        queue.addAll(tracks);
        // The index is reset first, so when the old current track is absent or null the first
        // track becomes current.
        currentIndex = 0;
        setCurrentTrack(current);
        updateSessionQueue();
    }

    public void removeTrack(int position) {
        if (position < 0 || position >= queue.size()) {
            return;
        }
        queue.remove(position);
        // Keeps the same track current when an earlier one goes. For example, with current at 3,
        // removing 1 makes current 2. Removing the current track itself leaves the index on the
        // track that followed it.
        if (position < currentIndex) {
            currentIndex--;
        }
        // Clamps after removing the last track. An emptied queue gives max(0, -1) = 0.
        currentIndex = Math.max(0, Math.min(currentIndex, queue.size() - 1));
        updateSessionQueue();
    }

    public void moveQueueItem(int from, int to) {
        if (from < 0 || to < 0 || from >= queue.size() || to >= queue.size()) {
            return;
        }
        Track current = getCurrentTrack();
        // The current track is found again by object equality after the move. For example, with
        // current at 1, moving 0 to 2 leaves it at index 0.
        queue.add(to, queue.remove(from));
        currentIndex = queue.indexOf(current);
        updateSessionQueue();
    }

    /** Takes the tracks as the queue, current at startIndex (the first when out of range), then calls back. */
    public void prepareQueue(List<Track> tracks, int startIndex, final PlayCallback callback) {
        busy = true;
        queue.clear();
        queue.addAll(tracks);
        // An out-of-range start index falls back to the first track.
        currentIndex = startIndex >= 0 && startIndex < queue.size() ? startIndex : 0;
        updateSessionQueue();
        // Captured now, so the callback reflects the queue as it was given, even if it changes
        // before the post runs.
        final boolean loaded = !queue.isEmpty();
        // Posting makes the callback run after the caller returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                busy = false;
                if (loaded) {
                    callback.onLoaded();
                } else {
                    callback.onComplete();
                }
            }
        });
    }

    public void playQueue(List<Track> tracks, int index) {
        queue.clear();
        queue.addAll(tracks);
        updateSessionQueue();
        // The index is clamped into the new queue. An empty list clamps to 0, which load()
        // rejects, so nothing plays.
        load(Math.max(0, Math.min(index, queue.size() - 1)), true);
    }

    public void playAt(int index) {
        load(index, true);
    }

    public void replayQueue() {
        load(0, true);
    }

    /** Prepares the track at index without starting it: play() then starts it. */
    public void loadTrackAt(int index) {
        load(index, false);
    }

    /** Stops and empties the player; the callback's onComplete runs once it is empty. */
    public void resetPlayer(PlayCallback callback) {
        busy = true;
        stop();
        clearQueue();
        state = PlaybackState.IDLE;
        // Only one callback is kept. If this runs twice before the posts run, the first post runs
        // the second callback and clears it, and the second post finds nothing to run.
        queueCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlayCallback pending = queueCallback;
                queueCallback = null;
                busy = false;
                if (pending != null) {
                    pending.onComplete();
                }
            }
        });
    }

    /** Publishes the current track again, as after the queue changed under it. */
    public void refreshNowPlaying() {
        resetSession();
        notifyPlayStateChanged();
    }

    // ---- shuffle and loop

    public boolean isShuffleEnabled() {
        return unshuffledQueue != null;
    }

    /** The current track goes first, the others follow in random order. */
    public void enableShuffle() {
        // The current order is saved so disableShuffle can restore it.
        unshuffledQueue = new ArrayList<>(queue);
        Track current = getCurrentTrack();
        List<Track> others = new ArrayList<>(queue);
        // Removes the first track equal to the current one. The current track then goes to the
        // front, so the index becomes 0.
        others.remove(current);
        Collections.shuffle(others);
        queue.clear();
        if (current != null) {
            queue.add(current);
        }
        queue.addAll(others);
        currentIndex = 0;
        updateSessionQueue();
    }

    /** Back to the order before shuffling; tracks added since then follow. */
    public void disableShuffle() {
        if (unshuffledQueue == null) {
            return;
        }
        // Rebuilds the order from the saved list, keeping only tracks still queued, then adds
        // tracks queued since then. For example, saved [A,B,C] with queue [B,C,A,D] gives
        // [A,B,C,D]. If the current track is gone, the index falls back to 0.
        Track current = getCurrentTrack();
        List<Track> ordered = new ArrayList<>();
        for (Track track : unshuffledQueue) {
            if (queue.contains(track)) {
                ordered.add(track);
            }
        }
        for (Track track : queue) {
            if (!ordered.contains(track)) {
                ordered.add(track);
            }
        }
        queue.clear();
        queue.addAll(ordered);
        currentIndex = Math.max(0, queue.indexOf(current));
        unshuffledQueue = null;
        updateSessionQueue();
    }

    public LoopMode getLoopMode() {
        return loopMode;
    }

    public void setLoopMode(LoopMode loopMode) {
        this.loopMode = loopMode;
    }

    /** Keeps the favourites playlist in step with the current track's favourite flag. */
    public void notifyFavoriteChanged() {
        Track track = getCurrentTrack();
        if (track == null) {
            return;
        }
        // The playlist id is passed as a string, as the playlist helpers take it.
        String favorites = "" + PlaylistUtils.getFavoritesPlaylist(this).getId();
        // A favourite is added without duplicates; otherwise it is removed from the playlist.
        if (track.isFavorite()) {
            ArrayList<Track> tracks = new ArrayList<>();
            tracks.add(track);
            PlaylistUtils.addUniqueToPlaylist(this, favorites, tracks);
        } else {
            PlaylistUtils.removeSongFromPlaylist(this, favorites, track);
        }
    }

    // ---- progress and listeners

    public void startProgressUpdates() {
        // Removing first keeps a single update chain, even if this is called while one is pending.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    public void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    public void resumeUpdates() {
        startProgressUpdates();
    }

    public void addPlaybackEventListener(PlaybackEventListener listener) {
        // A listener already registered is not added twice, so it is never notified twice per
        // event.
        if (!playbackEventListeners.contains(listener)) {
            playbackEventListeners.add(listener);
        }
    }

    public void removePlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListeners.remove(listener);
    }

    public void addPlayerEventListener(PlayerEventListener listener) {
        if (!playerEventListeners.contains(listener)) {
            playerEventListeners.add(listener);
        }
    }

    public void removePlayerEventListener(PlayerEventListener listener) {
        playerEventListeners.remove(listener);
    }

    // ---- the engine

    private void load(int index, boolean start) {
        // An out-of-range index does nothing. Otherwise the index becomes current even before the
        // engine opens the track.
        if (index < 0 || index >= queue.size()) {
            return;
        }
        currentIndex = index;
        loadedTrack = queue.get(index);
        // the heart shows whether the track is in the favourites playlist
        AdItem favorites = PlaylistUtils.getFavoritesPlaylist(this);
        // The favourite flag is refreshed on every load; -1 from the search means the track is not
        // in the playlist.
        loadedTrack.setFavorite(favorites != null
                && AppHelper.getInstance(this).findSongInPlaylist(this, "" + favorites.getId(), loadedTrack) != -1);
        startWhenPrepared = start;
        // The state is set before the engine is opened, so the ready report from the engine finds
        // it loading and uses startWhenPrepared.
        state = PlaybackState.INTIALIZED;
        resetSession();
        // Listeners hear about the track before the engine opens it.
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onTrackPrepared(loadedTrack);
        }
        playback.open(loadedTrack.getUrl());
    }

    private void updateSessionQueue() {
        setQueue(queue, null);
    }

    private void notifyPlayStateChanged() {
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onPlayStateChanged(getCurrentTrack());
        }
    }

    /** Drives the queue from what the engine reports: prepared, finished, failed. */
    private class EngineListener extends PlaybackListenerBase {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
            // Only errors matter here, and only while a track is loaded, so one failure is
            // reported once. The server-died code maps to SERVER_ERROR; every other code maps to
            // DATA_ERROR.
            if (playbackState.getState() == PlaybackStateCompat.STATE_ERROR && loadedTrack != null) {
                loadedTrack = null;
                state = PlaybackState.STOPPED;
                stopProgressUpdates();
                ErrorType type = playbackState.getErrorCode() == MediaPlayer.MEDIA_ERROR_SERVER_DIED
                        ? ErrorType.SERVER_ERROR : ErrorType.DATA_ERROR;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onPlaybackError(type);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata, long totalDuration) {
            // Metadata arriving is taken as the sign that the opened track is ready. It then
            // either starts or is paused, depending on what was asked when it was loaded.
            Track track = getCurrentTrack();
            if (startWhenPrepared) {
                state = PlaybackState.PLAYING;
                playback.play();
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onTrackStarted(track);
                }
            } else {
                state = PlaybackState.PAUSED;
                playback.pause();
                notifyPlayStateChanged();
            }
        }

        @Override
        public void onPlaybackCompleted() {
            Track finished = getCurrentTrack();
            // Completion is handled in this order: repeat one track, then move to the next track,
            // then wrap to the start when looping is on, otherwise end. For example, with loop OFF
            // and three tracks, finishing index 2 sets COMPLETED_QUEUE, and the next play()
            // restarts at 0.
            state = PlaybackState.COMPLETED;
            stopProgressUpdates();
            for (PlaybackEventListener listener : playbackEventListeners) {
                listener.onTrackFinished(finished);
            }
            if (loopMode == LoopMode.REAPLAY_SONG) {
                load(currentIndex, true);
            } else if (hasNext()) {
                load(currentIndex + 1, true);
            } else if (loopMode == LoopMode.ON && !queue.isEmpty()) {
                load(0, true);
            } else {
                loadedTrack = null;
                state = PlaybackState.COMPLETED_QUEUE;
                playback.stop();
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onQueueFinished();
                }
            }
        }
    }
}
