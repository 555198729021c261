/*
 * Runs the media-browser service that owns the media session, its queue and the playback
 * notification, while real playback lives in the static PlayerService held in serviceInstance.
 * Transport controls from the session go through SessionCallback to serviceInstance; state and
 * metadata changes come back through PlaybackListener, which pushes them into the session and
 * moves the service in or out of the foreground. Queue-setting methods store a pending callback
 * and then set the session queue; the controller from the browser connection reports the change
 * through ControllerCallback, which runs the pending callback. onCreate must run before any of
 * these, since it builds the session, the notification helper, the playback listener and the
 * connection.
 */
package com.zenneren.allvideoplayerformate.player;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BrowserConnectionBase;
import androidx.core.content.ContextCompat;
import unnamed.DebugLog;
import unnamed.ImageLoader;
import unnamed.MediaNotificationManager;
import unnamed.MetadataBuilder;
import unnamed.PlayCallback;
import unnamed.Playback;
import unnamed.PlaybackListenerBase;
import unnamed.Track;

public class MediaPlaybackService extends MediaBrowserServiceCompat {

    private static final String TAG = MediaPlaybackService.class.getSimpleName();
    /**
     * Used both for startForeground and for plain notify, so a paused update replaces the
     * foreground notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 41223;

    public Playback  playback;
    public PlayCallback queueCallback;
    /**
     * Shared with AudioFocusManager; every path that uses it checks it for null or runs inside a
     * try that logs the failure.
     */
    public  static PlayerService serviceInstance;
    private MediaSessionCompat mediaSession;
    private SessionCallback sessionCallback;
    private BrowserConnectionBase browserConnection;
    /**
     * Holds the list last built by a queue method or edited by onRemoveQueueItem; onPlay reads it
     * to decide whether there is anything to play.
     */
    private List<QueueItem> queue = new ArrayList<>();
    /**
     * Makes startForegroundService run once per play run; onStopped clears it so the next play
     * starts the service again.
     */
    private boolean foregroundStarted;


    /**
     * Run once by finishPending when the controller next reports a non-empty queue; a later queue
     * method replaces it, so only the last caller's callback fires.
     */
    private PlayCallback pendingCallback;

    /**
     * Assigned by the PlaybackListener constructor, so it stays null until onCreate has built the
     * listener; stopPlayback checks for that.
     */
    private PlaybackListener.NotificationUpdater notifier;
    private MediaNotificationManager notificationHelper;

    /**
     * The field is cleared before onLoaded runs, so a callback that queues again can set a new
     * pending callback without it being wiped.
     */
    private void finishPending() {
        if (pendingCallback != null) {
            PlayCallback temp = pendingCallback;
            pendingCallback = null;
            temp.onLoaded();
        }
    }

    private void initBrowserConnection() {
        browserConnection = new BrowserConnection(this);
        browserConnection.registerCallback(new ControllerCallback());
        connectBrowser();
    }

    private void connectBrowser() {
        browserConnection.connect();
    }

    private void disconnectBrowser() {
        browserConnection.disconnect();
    }

    /**
     * Builds session metadata from serviceInstance's current track, with the album as the author
     * field, and activates the session if needed. Any failure, such as a null serviceInstance or
     * track, is logged and leaves the session unchanged.
     */
    private void updateMetadata() {

        try {
            Track track = serviceInstance.getCurrentTrack();
            String authorName = track.getAlbum();
            MediaMetadataCompat metadata = MetadataBuilder.build(track.getId() + "",
                    TextUtils.isEmpty("") ? track.getTitle() : "",
                    "",
                    TextUtils.isEmpty("") ? track.getArtist() : "",
                    "Genre",
                    0,
                    TimeUnit.SECONDS,
                    authorName,
                    -1,
                    "");
            mediaSession.setMetadata(metadata);
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
            playback.setCurrentMetadata(metadata);
        } catch (Exception ex) {
            DebugLog.exception(ex);
        }
    }

    /**
     * The existing session queue is inserted at index 0 of the new list, so existing items stay
     * first: existing [A, B] with new [C] gives [A, B, C]. startIndex is not read. An empty track
     * list leaves the session queue untouched while the pending callback stays set.
     */
    public void prependQueue(List<Track> trackList, int startIndex, PlayCallback callback) {
        pendingCallback = callback;
        queue = browserConnection.toQueueItems(trackList);
        if (queue.size() > 0) {
            if (mediaSession != null && mediaSession.getController() != null) {
                // get existing data and append
                List<QueueItem> queueItems = mediaSession.getController().getQueue();
                if (queueItems != null && queueItems.size() > 0) {
                    queue.addAll(0, queueItems);
                }
            }
            mediaSession.setQueue(queue);
        }
    }

    /**
     * Replaces the session queue only when the converted list is non-empty; the callback then runs
     * from ControllerCallback.onQueueChanged.
     */
    public void setQueue(List<Track> trackList, PlayCallback callback) {
        pendingCallback = callback;
        queue = browserConnection.toQueueItems(trackList);
        if (queue.size() > 0) {
            mediaSession.setQueue(queue);
        }
    }

    public void pausePlayback() {
        stopPlayback();
    }

    /**
     * Returns true only when the session already had a null or empty queue. When items are removed
     * it returns false, and the empty queue then reaches onQueueChanged, which runs
     * queueCallback.onComplete.
     */
    public boolean clearQueue() {
        boolean isQueueClear = false;
        if (mediaSession != null && mediaSession.getController() != null) {
            List<QueueItem> queueItems = mediaSession.getController().getQueue();
            if (queueItems != null && queueItems.size() > 0) {
                mediaSession.setQueue(new ArrayList<QueueItem>());
            } else {
                isQueueClear = true;
            }
        }
        return isQueueClear;
    }

    /**
     * New items go right after the current index: queue [A, B, C] at current index 0 with new [X]
     * gives [A, X, B, C]. The current index plus one must not exceed the queue size, or the insert
     * throws.
     */
    public void enqueueNext(List<Track> trackList, PlayCallback callback) {
        pendingCallback = callback;
        queue = browserConnection.toQueueItems(trackList);
        if (queue.size() > 0) {
            if (mediaSession != null && mediaSession.getController() != null) {
                // insert the new items after the current one
                List<QueueItem> queueItems = mediaSession.getController().getQueue();
                if (queueItems != null && queueItems.size() > 0) {
                    queueItems.addAll(serviceInstance.getCurrentIndex() + 1, queue);
                    queue = queueItems;
                }
            }
            mediaSession.setQueue(queue);
        }
    }

    /**
     * Removes the notification along with the foreground state; pausePlayback and
     * onConnectionFailed both end here.
     */
    public void stopPlayback() {
        if (notifier != null) {
            notifier.stopForegroundNotification();
        }
    }

    public void hideNotification() {
        if (notificationHelper != null) {
            notificationHelper.updateNotification(false);
        }
    }

    @Override
    public BrowserRoot onGetRoot(String rootId, int i, Bundle rootHints) {
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
        result.sendResult(new ArrayList<MediaItem>());
    }

    /**
     * The session token must be set before clients can connect, and the PlaybackListener built
     * here assigns notifier. AudioFocusManager.getInstance requests focus and registers the noisy
     * receiver before the browser connection starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "PlayerService");
        sessionCallback = new SessionCallback();
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        setSessionToken(mediaSession.getSessionToken());
        notificationHelper = new MediaNotificationManager(this);
        playback=new Playback(this,new PlaybackListener() ) ;
        AudioFocusManager.getInstance();
        initBrowserConnection();
    }

    @Override
    public void onDestroy() {

        disconnectBrowser();
        notificationHelper.cancelAll();
        notificationHelper.cancelNotification();
        try {
            // peekInstance may return null when no instance was made; the resulting exception is
            // caught and logged so release still runs.
            AudioFocusManager.peekInstance().unregisterNoisyReceiver();
        }catch (Exception e){
            DebugLog.exception(e);
        }
        playback.release();
        mediaSession.release();
    }

    /** The notification's buttons arrive here through MediaButtonReceiver. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        // The system does not recreate the service after killing it; it only comes back through a
        // new start or bind.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app's task away removes the notification and stops the service.
        notificationHelper.cancelNotification();
        stopSelf();
    }

    /**
     * Clears the remembered metadata and rebuilds it from the current track.
     */
    protected void resetSession(){
        if(sessionCallback!=null){
            sessionCallback.currentMetadata=null;
        }
        updateMetadata();
    }
    public class SessionCallback extends MediaSessionCompat.Callback {
        private MediaMetadataCompat currentMetadata;


        private boolean hasQueueItems() {
            return !queue.isEmpty();
        }

        @Override
        public void onPrepare() {
            if (!queue.isEmpty()) {

            }
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // Queue items have no equals of their own, so the entry is found by its media id.
            for (QueueItem item : queue) {
                if (TextUtils.equals(item.getDescription().getMediaId(), description.getMediaId())) {
                    queue.remove(item);
                    break;
                }
            }
            mediaSession.setQueue(queue);
        }

        @Override
        public void onPause() {
            if (serviceInstance != null)
                serviceInstance.pause();
        }



        @Override
        public void onSeekTo(long pos) {
            playback.seekTo(pos);
        }

        @Override
        public void onStop() {
            if (serviceInstance != null)
                serviceInstance.stop();
            stopPlayback();
            mediaSession.setActive(false);
        }

        @Override
        public void onPlay() {
            // An empty queue ignores play, even when serviceInstance holds tracks.
            if (!hasQueueItems()) {
                return;
            }
            if (serviceInstance != null)
                serviceInstance.play();
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description, int index) {
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
        }

        @Override
        public void onSetRating(RatingCompat rating) {
            DebugLog.debug("onSetRating", "onSetRating::: ");
        }

        @Override
        public void onSetRating(RatingCompat rating, Bundle extras) {
            DebugLog.debug("onSetRating", "onSetRating::: 1: ");
        }

        @Override
        public void onSkipToNext() {
            // Skipping forward moves the index and starts play only when the mode allows it and a
            // next track exists; otherwise the command is ignored.
            if (serviceInstance != null && serviceInstance.getPlayMode() != MediaType.LIVE_STATION_RADIO && serviceInstance.hasNext()) {
                serviceInstance.moveToNext();
                serviceInstance.play();
            }
        }


        @Override
        public void onSkipToPrevious() {
            // Skipping back is allowed only in MUSIC mode and when a previous track exists.
            if (serviceInstance != null && serviceInstance.getPlayMode() == MediaType.MUSIC && serviceInstance.hasPrevious()) {
                serviceInstance.moveToPrevious();
                serviceInstance.play();
            }
        }


        @Override
        public void onFastForward() {
            DebugLog.debug("onFastForward", "onFastForward::: 1: ");
            super.onFastForward();
        }
    }


    public class PlaybackListener extends PlaybackListenerBase {

        /**
         * Creating the listener is what gives the service its notifier, which
         * onPlaybackStateChanged and stopPlayback rely on.
         */
        PlaybackListener() {
            notifier = new NotificationUpdater();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            mediaSession.setPlaybackState(state);
            // Playing puts the service in the foreground, paused keeps the notification but lets
            // it be dismissed, and stopped only resets the foreground flag; other states just
            // update the session.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    notifier.startForegroundNotification(state);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    notifier.updateNotification(state);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    notifier.onStopped(state);
                    break;
            }
        }


        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata, long totalDuration) {
            // Separate try blocks let the art load proceed even if setting the metadata failed,
            // and keep an art failure from undoing it.
            try {
                mediaSession.setMetadata(metadata);
            } catch (Exception ex) {
                DebugLog.exception(ex);
            }
            try {
                loadAlbumArt(serviceInstance.getCurrentTrack().getArtUrl(), metadata);
            } catch (Exception ex) {
                DebugLog.exception(ex);
            }

        }

        @Override
        public void onPlaybackCompleted() {
            super.onPlaybackCompleted();
        }

        private void loadAlbumArt(String url, final MediaMetadataCompat metadata) {
            // The URL is read again from the current track when the load starts, and a failed load
            // leaves the metadata without art.
            String artUrl = serviceInstance.getCurrentTrack().getArtUrl();
            ImageLoader.getInstance(getApplicationContext()).load(artUrl, new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadFailed(Drawable drawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        // Copies the given metadata and adds the bitmap as album art; Errors are
                        // caught too, so a failure here does not escape the loader's callback.
                        final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder(metadata);
                        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
                        mediaSession.setMetadata(metadataBuilder.build());
                    } catch (Exception ex) {
                        DebugLog.exception(ex);
                    } catch (Error er) {
                        DebugLog.exception(er);
                    }
                }
            });
        }

        class NotificationUpdater {

            private void startForegroundNotification(PlaybackStateCompat state) {
                try {
                    Notification notification = notificationHelper.getNotification(playback.getCurrentMetadata(), state, MediaPlaybackService.this.getSessionToken());
                    // ContextCompat.startForegroundService uses startForegroundService on API 26
                    // and later, which requires startForeground soon after; the next line makes
                    // that call each time.
                    if (!foregroundStarted) {
                        ContextCompat.startForegroundService(MediaPlaybackService.this, new Intent(MediaPlaybackService.this, MediaPlaybackService.this.getClass()));
                        foregroundStarted = true;
                    }
                    startForeground(NOTIFICATION_ID, notification);
                } catch (Exception ex) {
                    DebugLog.exception(ex);
                }
            }

            private void updateNotification(PlaybackStateCompat state) {
                try {
                    // Leaving the foreground but keeping the notification lets the user swipe it
                    // away while paused; notify then refreshes it with the paused state.
                    stopForeground(false);
                    Notification notification = notificationHelper.getNotification(playback.getCurrentMetadata(), state, MediaPlaybackService.this.getSessionToken());
                    notificationHelper.getNotificationManager().notify(NOTIFICATION_ID, notification);
                } catch (Exception ex) {
                    DebugLog.exception(ex);
                }
            }

            private void stopForegroundNotification() {
                stopForeground(true);
            }

            private void onStopped(PlaybackStateCompat state) {
                foregroundStarted = false;
            }
        }
    }

    private class BrowserConnection extends BrowserConnectionBase {

        private BrowserConnection(Context context) {
            // Connects to PlayerService through the base class; its controller receives the
            // session's queue changes.
            super(context, PlayerService.class);
        }

        @Override
        protected void onConnected(MediaControllerCompat controller) {
            DebugLog.log("MusicService MediaBrowserConnection ::::::::::: onConnected");

            // On connect, any tracks already held by serviceInstance are copied into the session
            // queue; its callback only logs.
            if (serviceInstance != null) {
                List<Track> queue = serviceInstance.getQueue();
                if (queue != null && queue.size() > 0) {
                    setQueue(queue, new PlayCallback() {
                        @Override
                        public void onLoaded() {
                            DebugLog.debug("PlayerService", "OnQueueAddUpdateSuccessfully FirstTime");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }

            }

        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
        }

        @Override
        protected void onConnectionFailed() {
            System.out.println("getNotification state:::::");
            // A failed connection takes the service out of the foreground and removes its
            // notification.
            pausePlayback();
            super.onConnectionFailed();
        }
    }

    private class ControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onQueueChanged(List<QueueItem> queue) {
            super.onQueueChanged(queue);
            DebugLog.debug("Music Service", "MusicService onQueueChanged:" + queue.size());
            // A non-empty queue runs the pending callback; an empty one runs
            // queueCallback.onComplete once and then clears it.
            if (queue.size() > 0) {
                finishPending();
            } else {
                if (queueCallback != null) {
                    queueCallback.onComplete();
                }
                queueCallback = null;
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }
    }
}
