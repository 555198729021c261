/*
 * Builds and posts the media playback notification for the service. getNotification stores the
 * latest metadata, state and session token, then buildNotification fills a fresh builder with the
 * title, artist, art and the previous, play or pause, and next actions, whose icons follow the
 * static service instance. updateNotification replays getNotification with the stored values and
 * posts the result after an optional delay. Art comes from an LRU cache or a default resource at
 * first, then an asynchronous load replaces it and reposts, in the foreground while playing and as
 * a plain notify otherwise. A load that ends after a newer builder exists is ignored.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.MediaType;
import com.zenneren.allvideoplayerformate.player.PlayerService;


public class MediaNotificationManager {

    /**
     * Supplies the strings, resources, notification service and pending intents, and is the
     * service that startForeground promotes.
     */
    private final MediaPlaybackService player;

    /**
     * All four actions are rebuilt in buildNotification (play only when a service instance
     * exists), so the constructor's values hold only until the first build.
     */
    private NotificationCompat.Action playAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action nextAction;
    private NotificationCompat.Action previousAction;

    /**
     * These three hold the last arguments to getNotification, so updateNotification can rebuild
     * without new input; they stay null until the first call.
     */
    private MediaMetadataCompat currentMetadata;
    private PlaybackStateCompat currentState;
    /**
     * Replaced on every build; the art callbacks compare their builder to this field to tell
     * whether it is still current.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Art is keyed by track id. Only the most recently used entries are kept, so memory stays
     * bounded on a long queue.
     */
    private LruCache<Long, Bitmap> bitmapCache = new LruCache<>(8);
    private MediaSessionCompat.Token currentToken;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager, so
     * delayed updates run on that thread.
     */
    Handler handler = new Handler();

    public MediaNotificationManager(MediaPlaybackService player) {


        this.player = player;

        notificationManager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        playAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_play_white, player.getString(R.string.label_play), MediaButtonReceiver.buildMediaButtonPendingIntent(player, PlaybackStateCompat.ACTION_PLAY));
        pauseAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_pause_white, player.getString(R.string.label_pause), MediaButtonReceiver.buildMediaButtonPendingIntent(player, PlaybackStateCompat.ACTION_PAUSE));

        int icon_prev = R.mipmap.icon_widget_prev_new_f;
        int icon_next = R.mipmap.icon_widget_next_new_f;
        // Previous starts grayed only when a service instance exists and reports no previous item;
        // next always gets the normal icon here.
        if (MediaPlaybackService.serviceInstance != null) {
            if ((!MediaPlaybackService.serviceInstance.hasPrevious())) {
                icon_prev = R.mipmap.icon_widget_prev_new_gray;
            }
        }
        nextAction = new NotificationCompat.Action(icon_next, player.getString(R.string.label_next), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        previousAction = new NotificationCompat.Action(icon_prev, player.getString(R.string.label_previous), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        // Clears any notifications the app still has posted before the first build.
        notificationManager.cancelAll();
    }

    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token, boolean playing, MediaDescriptionCompat description) {
        // Channels exist only from Android O onward; createChannel does nothing once the channel
        // id is registered.
        if (isOreoOrLater())
            createChannel();

        DebugLog.debug("NotificationManager", "buildNotification:" + state.getState());


        // Cached art for the current track id, otherwise the default tile decoded from resources.
        Bitmap image = getCachedArt();
        if (image == null) {
            image = BitmapFactory.decodeResource(player.getResources(), R.mipmap.background_home_tile_album_default);
        }

        String artist = "";
        String title = "";


        // Title and artist start from the session metadata, and the service's current track
        // overrides them below when there is one.
        if (description.getTitle() != null)
            title = description.getTitle().toString();
        if (description.getSubtitle() != null)
            artist = description.getSubtitle().toString();

        if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.getCurrentTrack() != null) {
            Track music = MediaPlaybackService.serviceInstance.getCurrentTrack();


            // The track title is always used; the artist falls back to the alternate artist when
            // empty, and the metadata subtitle is kept only if both are empty.
            title = music.getTitle();
            String tempArtist = music.getArtist();
            if (TextUtils.isEmpty(tempArtist)) {
                tempArtist = music.getAlternateArtist();
            }
            if (!TextUtils.isEmpty(tempArtist))
                artist = tempArtist;
        }


        // This channel id must stay the same as the one createChannel registers.
        notificationBuilder = new NotificationCompat.Builder(player, "HBI.player.channel");


        // Actions are added below as previous, play or pause, then next, so compact-view indices
        // 0, 1 and 2 show all three; setOnlyAlertOnce keeps repeated posts from alerting again.
        notificationBuilder.setStyle(new MediaStyle()
                .setMediaSession(token)
                .setShowActionsInCompactView(0, 1, 2)
                .setShowCancelButton(true)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                        PlaybackStateCompat.ACTION_STOP))).setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentIntent(createContentIntent())
                .setContentTitle(title)
                .setContentText(artist)
                .setLargeIcon(image)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                        PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        notificationBuilder.setShowWhen(false);

        // Previous is active only in music mode with a previous item, and it stays gray when there
        // is no service instance.
        int icon_prev = R.mipmap.icon_widget_prev_new_gray;
        if (MediaPlaybackService.serviceInstance != null) {
            if (MediaPlaybackService.serviceInstance.hasPrevious()
                    && MediaPlaybackService.serviceInstance.getPlayMode() == MediaType.MUSIC) {
                icon_prev = R.mipmap.icon_widget_prev_new_f;
            }



        }
        previousAction = new NotificationCompat.Action(icon_prev, player.getString(R.string.label_previous), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        notificationBuilder.addAction(previousAction);


        // Play turns into a replay icon when playback has stopped at the queue end with looping
        // off and the state is not PAUSED, as after the last track finishes; a user pause keeps
        // the plain play icon.
        if (MediaPlaybackService.serviceInstance != null) {
            PlayerService.PlaybackState playbackState = MediaPlaybackService.serviceInstance.getState();
            String playback = playbackState.toString();
            DebugLog.debug("PlayerService.State", "PlayerService.State Noti :::" + playback);

            // at the end of the queue with looping off, offer a replay icon
            if (!playing && !MediaPlaybackService.serviceInstance.hasNext()
                    && MediaPlaybackService.serviceInstance.getLoopMode() == PlayerService.LoopMode.OFF
                    && playbackState != PlayerService.PlaybackState.PAUSED)
                playAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_repeat_white, player.getString(R.string.label_play), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                        PlaybackStateCompat.ACTION_PLAY));
            else
                playAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_play_white, player.getString(R.string.label_play), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                        PlaybackStateCompat.ACTION_PLAY));
        }
        // Live radio shows a stop icon in the pause slot, while the intent still sends
        // ACTION_PAUSE.
        if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.getPlayMode() == MediaType.LIVE_STATION_RADIO)
            pauseAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_stop_white, player.getString(R.string.label_pause), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                    PlaybackStateCompat.ACTION_PAUSE));
        else
            pauseAction = new NotificationCompat.Action(R.mipmap.icon_widget_player_pause_white, player.getString(R.string.label_pause), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                    PlaybackStateCompat.ACTION_PAUSE));

        // The middle slot is pause while playing, and play or replay otherwise.
        notificationBuilder.addAction(playing ? pauseAction : playAction);

        int icon_next = R.mipmap.icon_widget_next_new_f;

        if (MediaPlaybackService.serviceInstance != null) {
            // Next is grayed at the queue end, and always for live radio.
            if ((!MediaPlaybackService.serviceInstance.hasNext() || MediaPlaybackService.serviceInstance.getPlayMode() == MediaType.LIVE_STATION_RADIO)) {
                icon_next = R.mipmap.icon_widget_next_new_gray;
            }
        }
        this.nextAction = new NotificationCompat.Action(icon_next, player.getString(R.string.label_next), MediaButtonReceiver.buildMediaButtonPendingIntent(player,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        notificationBuilder.addAction(nextAction);

        try {
            Uri uri = description.getIconUri();
            String filePath = uri.getPath();

            if (!filePath.toLowerCase().endsWith(".png")) {
                filePath.toLowerCase().endsWith(".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starts the art load for the current track; the builder returns at once with cached or
        // default art, and the load reposts it later.
        if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.getCurrentTrack() != null) {

            String artUrl = MediaPlaybackService.serviceInstance.getCurrentTrack().getArtUrl();
            loadArtAndNotify(artUrl, notificationBuilder, state, token, playing, description);
        }
        return notificationBuilder;
    }

    private void createChannel() {
        // Creation is skipped when the channel id is already registered, so these settings apply
        // only the first time.
        if (notificationManager.getNotificationChannel("HBI.player.channel") == null) {
            // Create the NotificationChannel
            String name = "MediaSession";
            String description = "MediaSession and MediaPlayer";
            // Low importance shows the notification without making a sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("HBI.player.channel", name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(player, MainScreenActivity.class);
        // CLEAR_TOP closes any activities above an existing main screen in its task.
        openUI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels the previous PendingIntent for this request code, so each
        // build gets a fresh one.
        return PendingIntent.getActivity(
                player, 50121, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Bitmap getCachedArt() {
        try {
            // Looks up by the current track id; returns null when there is no service, no track or
            // no entry, or when the lookup throws.
            if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.getCurrentTrack() != null)
                return bitmapCache.get(MediaPlaybackService.serviceInstance.getCurrentTrack().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cacheArt(Bitmap art) {
        try {
            // Nothing is stored when the service disables the art cache, when there is no current
            // track, or when the bitmap is null or has zero width. The key is the track that is
            // current when the callback runs.
            if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.isArtCacheDisabled())
                return;
            if (MediaPlaybackService.serviceInstance != null && MediaPlaybackService.serviceInstance.getCurrentTrack() != null) {

                if (art == null) return;

                if (art != null && art.getWidth() > 0)
                    bitmapCache.put(MediaPlaybackService.serviceInstance.getCurrentTrack().getId(), art);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotification() {

        // Cancels only the player notification id and leaves the app's other notifications.
        notificationManager.cancel(41223);
    }

    public Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token) {

        currentMetadata = metadata;
        currentState = state;
        currentToken = token;

        System.out.println("getNotification state:::::" + state.getActions());
        // The session state decides playing only when there is no service instance; otherwise the
        // service's own state wins.
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;

        if (MediaPlaybackService.serviceInstance != null) {
            isPlaying = MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.PLAYING;
        }

        MediaDescriptionCompat description = metadata.getDescription();
        // Building also replaces notificationBuilder and starts a new art load.
        NotificationCompat.Builder notificationbuilder = buildNotification(state, token, isPlaying, description);

        return notificationbuilder.build();
    }

    public NotificationManager getNotificationManager() {

        return notificationManager;
    }

    public void loadArtAndNotify(String artUrl, final NotificationCompat.Builder notificationBuilder, final PlaybackStateCompat state,
                                 final MediaSessionCompat.Token token, final boolean isPlaying, final MediaDescriptionCompat description) {
        // With no current track nothing is posted from here, and posting is left to whoever uses
        // the built notification.
        if (MediaPlaybackService.serviceInstance == null || MediaPlaybackService.serviceInstance.getCurrentTrack() == null) {
            return;
        }

        // The art URL is read again from the current track and replaces the argument.
        artUrl = MediaPlaybackService.serviceInstance.getCurrentTrack().getArtUrl();
        // Without a URL, the default art is posted right away.
        if (artUrl == null || TextUtils.isEmpty(artUrl)) {


            notifyWithDefaultArt(notificationBuilder, isPlaying);
            return;
        }

        try {
            ImageLoader.getInstance(player.getApplicationContext()).load(artUrl, null, R.mipmap.background_home_tile_album_default,
                    new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                // A builder replaced since this load began belongs to an earlier
                                // track, so its art and title are dropped.
                                if (bitmap != null && notificationBuilder == MediaNotificationManager.this.notificationBuilder) {
                                    cacheArt(bitmap);
                                    notificationBuilder.setLargeIcon(bitmap);
                                    if (isPlaying) {
                                        // While playing, the service stays in the foreground with
                                        // the updated notification; otherwise a plain notify
                                        // updates it without foreground promotion.
                                        player.startForeground(41223, notificationBuilder.build());
                                    } else {
                                        notificationManager.notify(41223, notificationBuilder.build());
                                    }
                                }
                            } catch (Exception e) {
                                DebugLog.exception(e);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            // A failure for an outdated builder is ignored, as a success would be.
                            if (notificationBuilder != MediaNotificationManager.this.notificationBuilder) return;
                            notifyWithDefaultArt(notificationBuilder, isPlaying);
                        }
                    });
        } catch (Error E) {
            notifyWithDefaultArt(notificationBuilder, isPlaying);
        }

    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void notifyWithDefaultArt(NotificationCompat.Builder notificationBuilder, boolean isPlaying) {

        // Resources come from the application instance, so without it nothing is posted.
        if (AppClass.getInstance() == null) {
            return;
        }

        Bitmap image = BitmapFactory.decodeResource(AppClass.getInstance().getResources(), R.mipmap.background_home_tile_album_default);
        notificationBuilder.setLargeIcon(image);
        if (isPlaying) {
            player.startForeground(41223, notificationBuilder.build());
        } else {
            notificationManager.notify(41223, notificationBuilder.build());
        }
    }

    /**
     * The last scheduled post, kept so the next update can cancel it before it runs.
     */
    Runnable updateRunnable;

    /**
     * Does something only after getNotification has stored metadata, state and token and built a
     * builder; before that it returns silently.
     */
    public void updateNotification(boolean delay) {
        try {
            if (notificationBuilder == null) {
                return;
            }

            if (notificationManager == null) {
                return;
            }

            if (currentMetadata == null) {
                return;
            }

            if (currentState == null) {
                return;
            }

            if (currentToken == null) {
                return;
            }

            // Cancelling the pending runnable merges rapid calls, so only the most recently
            // scheduled post runs.
            if (updateRunnable != null && handler != null)
                handler.removeCallbacks(updateRunnable);


            // Rebuilds from the stored values, which replaces notificationBuilder and starts a new
            // art load; the Notification it returns is not used here.
            getNotification(currentMetadata, currentState, currentToken);

            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads notificationBuilder when it runs, so a builder replaced during the
                        // delay is the one posted; it always posts in the foreground, even when
                        // paused.
                        player.startForeground(41223, notificationBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            int delayTime = 0;
            if (delay) {
                // A 2000 ms delay when requested; otherwise the post runs on the next pass of the
                // handler.
                delayTime = 2000;
            }
            handler.postDelayed(updateRunnable, delayTime);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
