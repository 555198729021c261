/*
 * Plays a playlist of video tracks in a draggable floating window drawn over other apps. A start
 * command supplies the playlist, a start position and the current track. showPopupPlayer builds
 * the window and its controls and attaches a new SurfaceView; startPlayback then prepares the
 * track on a single ExoPlayer that is kept across commands. When playback ends, the next track in
 * the list is prepared, wrapping to the first. The fullscreen and close buttons stop the service,
 * and onDestroy releases the player and removes the window.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;

import java.io.Serializable;
import java.util.List;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import unnamed.Track;

/**
 * Service for playing videos in popup
 */
public final class OverlayService extends Service implements Player.EventListener {
    /**
     * Set from each start command's extras; getNextTrack searches it by track id.
     */
    public List<Track> playlist;
    /**
     * Start position in milliseconds, read from the pos extra and passed to seekTo.
     */
    private long seekPosition;
    Track currentTrack;
    MediaSource [] mediaSources ;
    /**
     * Created along with the player in startPlayback and used by createMediaSource for HLS and
     * DASH, so createMediaSource must run after the player exists.
     */
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer exoPlayer;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private View overlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View.OnTouchListener touchListener;
    private View.OnClickListener closeClickListener;
    private ImageButton playButton;
    private AspectRatioFrameLayout videoFrame;
    private View surfaceView;
    /**
     * Set once the player is built; startPlayback prepares a source only when it is true.
     */
    private boolean playerPrepared;

    /**
     * The type comes from the override extension (given a leading ".") or else from the URL's last
     * path segment. DASH and SmoothStreaming map to DashMediaSource, HLS to HlsMediaSource, other
     * files to ProgressiveMediaSource; anything else throws IllegalStateException.
     */
    private MediaSource createMediaSource(Uri uri, String overrideExtension) {
        // Example: a URL ending in movie.m3u8 gives TYPE_HLS, while movie.mp4 gives TYPE_OTHER and
        // plays progressively.
        int i = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension : uri.getLastPathSegment());

        switch (i) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory())
                        .createMediaSource(uri);
            case C.TYPE_DASH:
            case C.TYPE_SS:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                // Progressive files use their own DefaultDataSourceFactory, built from this
                // context and a user agent, instead of the shared dataSourceFactory. It also reads
                // local file and content URIs.
                DefaultDataSourceFactory contentSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "HungamaPlay"));
                return new ProgressiveMediaSource.Factory(contentSourceFactory)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + i);
        }
    }

    /**
     * Returns the track after the one whose id string matches, wrapping from the last to the
     * first. With ids [5, 8, 9] and id "9", i stops at 2 and becomes 3, which equals size, so the
     * track with id 5 is returned. An id not in the list leaves i at size, and size + 1 gives
     * null. An empty or null playlist also gives null.
     */
    private Track getNextTrack(String id) {
        if (playlist == null) {
            return null;
        }
        int size = playlist.size();
        int i = 0;
        for (i = 0; i < size; i++) {
            // Ids are compared as strings, so the caller passes "" + getId() to match.
            if (id.equals("" + playlist.get(i).getId())) {
                break;
            }
        }
        i += 1;
        if (i == size) {
            return playlist.get(0);
        }
        if (i < size) {
            return playlist.get(i);
        } else {
            return null;
        }
    }

    /**
     * Any failure inside the try, such as a window the system refuses, is logged and stops the
     * service, so nothing plays without a window. A later start command replaces the window.
     */
    private void showPopupPlayer() {
        try {
            // A repeated start command removes the old window before inflating a new one.
            if (overlayView != null) {
                windowManager.removeView(overlayView);
            }
            overlayView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_play, null);
            videoFrame = overlayView.findViewById(R.id.video_frame);
            // Mode 0 is AspectRatioFrameLayout.RESIZE_MODE_FIT, which keeps the video's aspect
            // ratio inside the frame.
            videoFrame.setResizeMode(0);
            // From API 26 apps must use TYPE_APPLICATION_OVERLAY, and older releases use
            // TYPE_PHONE; both need the draw-over-apps permission. FLAG_NOT_FOCUSABLE leaves key
            // input with the app underneath.
            if (Build.VERSION.SDK_INT > 25) {
                layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            // With top-left gravity, layoutParams.x and y are offsets from the screen's top-left
            // corner, and the drag handler changes them.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            windowManager.addView(overlayView, layoutParams);

            ImageButton video_close_button = overlayView.findViewById(R.id.img_close);
            playButton = overlayView.findViewById(R.id.play);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The play button toggles playWhenReady and swaps its icon to show what the
                    // next tap will do.
                    if (exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(false);
                        playButton.setImageResource(R.mipmap.ic_new_play);
                    } else {
                        exoPlayer.setPlayWhenReady(true);
                        playButton.setImageResource(R.mipmap.ic_new_pause);
                    }
                }
            });
            ImageButton iv_set_fullscreen = overlayView.findViewById(R.id.iv_set_fullscreen);
            iv_set_fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fullscreen activity is started through MainScreenActivity.instance,
                    // which must be non-null here. The resume position is stored in seconds (65400
                    // ms becomes "65"), while pos carries milliseconds cut to an int. Stopping the
                    // service afterwards releases this player.
                    Intent intent = new Intent(MainScreenActivity.instance, VideoPlayerActivity.class);
                    currentTrack.setResumePosition("" + (exoPlayer.getCurrentPosition() / 1000L));
                    intent.putExtra("music_video_list", (Serializable) playlist);
                    intent.putExtra("pos", (int) exoPlayer.getCurrentPosition());
                    intent.putExtra("current_track", currentTrack);
                    MainScreenActivity.instance.startActivity(intent);
                    stopSelf();
                }
            });
            closeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopSelf();
                }
            };
            video_close_button.setOnClickListener(closeClickListener);
            // Drag handler. ACTION_DOWN records the window position and the raw touch point, and
            // ACTION_MOVE adds the finger's offset to that start position. For example, window x
            // 100 with a touch moving from 300 to 350 gives x 150.
            touchListener = new View.OnTouchListener() {
                private int startLayoutX;
                private int startLayoutY;
                private float touchStartX;
                private float touchStartY;
                private long pressTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressTime = SystemClock.elapsedRealtime();
                            startLayoutX = layoutParams.x;
                            startLayoutY = layoutParams.y;
                            touchStartX = event.getRawX();
                            touchStartY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            layoutParams.x = startLayoutX + (int) (event.getRawX() - touchStartX);
                            layoutParams.y = startLayoutY + (int) (event.getRawY() - touchStartY);

                            windowManager.updateViewLayout(overlayView, layoutParams);
                            return true;
                        // A release less than 200 ms after the press counts as a tap and is passed
                        // on as a click.
                        case MotionEvent.ACTION_UP:
                            final long pressDuration = SystemClock.elapsedRealtime() - pressTime;

                            if (pressDuration < 200L) {
                                v.performClick();
                            }
                            return true;
                    }
                    return false;
                }
            };
            overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false; //This is important, returning false will send the event down stream.
                }
            });
            overlayView.setOnTouchListener(touchListener);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return;
        }
        // A new SurfaceView is made for each window and inserted at index 0, so the controls in
        // the frame draw above it.
        surfaceView = new SurfaceView(this);
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoFrame.addView(surfaceView, 0);
        if (exoPlayer != null) {
            // The player of an earlier start command shows on the new window, from the new position.
            exoPlayer.setVideoSurfaceView((SurfaceView) surfaceView);
            exoPlayer.seekTo(0, seekPosition);
        }

        startPlayback(currentTrack.getUrl());
    }

    /**
     * The player is created only once. Later calls reuse it and prepare a new source at the
     * position the player holds, which showPopupPlayer or playNextTrack sets.
     */
    private void startPlayback(String url) {
        if (exoPlayer == null) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            trackSelector.setParameters(trackSelectorParameters);

            boolean preferExtensionDecoders = ((AppClass) getApplication()).hasExtensions();
            // Extension renderer mode 1 is DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON and
            // 0 is EXTENSION_RENDERER_MODE_OFF, chosen from the application's hasExtensions
            // result.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, preferExtensionDecoders ? 1 : 0);
            dataSourceFactory = ((AppClass) getApplication()).createDataSourceFactory();

            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
            exoPlayer.addListener(this);
            exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
            // The surface must already exist at this point; showPopupPlayer creates it before
            // calling startPlayback.
            exoPlayer.setVideoSurfaceView((SurfaceView) surfaceView);
            // Long.MIN_VALUE + 1 marks an unset position
            if (seekPosition == -9223372036854775807L) {
                exoPlayer.seekToDefaultPosition(0);
            } else {
                exoPlayer.seekTo(0, seekPosition);
            }
            exoPlayer.setPlayWhenReady(true);
            playerPrepared = true;
        }

        if (playerPrepared) {
            MediaSource mediaSource;
            Uri uri=Uri.parse(url);
            // The extension override is null, so the content type is always inferred from the
            // URL's last path segment.
            String extensions[] = {null};
            mediaSources=new MediaSource[1];
            mediaSources[0] = createMediaSource(uri, extensions[0]);
            if (mediaSources.length == 1) {
                mediaSource = mediaSources[0];
            } else {
                mediaSource = new ConcatenatingMediaSource(mediaSources);
            }
            // Both reset flags are false, so the position set by the earlier seekTo is kept when
            // the new source starts.
            exoPlayer.prepare(mediaSource, false, false);
        }
    }

    private void playNextTrack() {
        // When there is no next track, the player stays in its ended state and nothing else plays.
        Track nextTrack = getNextTrack("" + currentTrack.getId());
        if (nextTrack != null) {
            currentTrack = nextTrack;
            // The next track starts at its beginning, not where the last one ended.
            exoPlayer.seekTo(0, 0);
            startPlayback(currentTrack.getUrl());
        }
    }

    private void releasePlayer() {
        if (exoPlayer != null) {
            // The fields are nulled after release, so a later startPlayback builds a fresh player
            // instead of using the released one.
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
            trackSelector = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The window manager is fetched once here and reused by showPopupPlayer and onDestroy.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releasePlayer();
        // The try covers the case where no window was ever added, for example when showPopupPlayer
        // failed early.
        try {
            windowManager.removeView(overlayView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, carries no extras and is
        // ignored.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            playlist = (List<Track>) bundle.getSerializable("music_video_list");
            // pos defaults to 0, so playback starts at the beginning when the extra is absent.
            seekPosition = bundle.getInt("pos", 0);
            currentTrack = (Track) bundle.getSerializable("current_track");
            showPopupPlayer();
        }
        // The base Service implementation returns START_STICKY, so the system may restart the
        // service with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 4: playback ended
        if(playbackState==4) {
            playNextTrack();
        }
    }
}
