/*
 * Hosts an ExoPlayer video inside a frame layout. The constructor reads optional XML attributes,
 * inflates the layout, and puts a full-size SurfaceView first in the aspect-ratio frame. setPlayer
 * moves that surface and one shared ComponentListener from the old player to the new one. The
 * listener then drives the view: it resizes the frame when the video size changes, hides the
 * shutter on the first rendered frame, passes cues to the subtitle view, and re-runs the
 * controller logic on state changes. A touch toggles the controller, and hiding it by touch also
 * sends a local broadcast.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.VideoListener;
import com.zenneren.allvideoplayerformate.R;

import java.util.List;

public class CustomPlayerView extends FrameLayout {

    private CustomPlayerControlView playbackControlView;
    private ComponentListener componentListener;
    private View shutterView;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private int controllerHideTimeoutMs;
    public SubtitleView subtitleView;
    private AspectRatioFrameLayout contentFrame;
    private View surfaceView;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults hold when attrs is null or an attribute is missing: a 5000 ms controller
        // timeout, resize mode 0, and 30000 ms rewind and fast-forward steps.
        int controllerShowTimeoutMs = 5000;
        int resizeMode = 0;
        int rewindMs = 30000;
        int fastForwardMs = 30000;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomPlayerView, 0, 0);
            try {
                useController = typedArray.getBoolean(R.styleable.CustomPlayerView_use_controller, useController);
                resizeMode = typedArray.getInt(R.styleable.CustomPlayerView_resize_mode, resizeMode);
                rewindMs = typedArray.getInt(R.styleable.CustomPlayerView_rewind_increment, rewindMs);
                fastForwardMs = typedArray.getInt(R.styleable.CustomPlayerView_fastforward_increment, fastForwardMs);
                controllerShowTimeoutMs = typedArray.getInt(R.styleable.CustomPlayerView_show_timeout, controllerShowTimeoutMs);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                typedArray.recycle();
            }
        }
        // Inflating with this view as root attaches the layout here, so every findViewById below
        // depends on that layout's ids; a missing id would make the following calls throw.
        LayoutInflater.from(context).inflate(R.layout.exo_simple_player_view_new, this);
        componentListener = new ComponentListener();
        contentFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
        contentFrame.setResizeMode(resizeMode);

        playbackControlView = (CustomPlayerControlView) findViewById(R.id.player_controls);

        shutterView = findViewById(R.id.shutter);

        subtitleView = (SubtitleView) findViewById(R.id.subtitles);
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();
        // The controls start hidden and appear only through maybeShowController.
        playbackControlView.hide();
        playbackControlView.setRewindIncrementMs(rewindMs);
        playbackControlView.setFastForwardIncrementMs(fastForwardMs);
        // The value is only stored here; maybeShowController writes it, or 0, into the controls on
        // each call.
        controllerHideTimeoutMs = controllerShowTimeoutMs;

        SurfaceView surfaceView = new SurfaceView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        // The field is typed View so setPlayer can branch on TextureView or SurfaceView, but the
        // constructor always stores a SurfaceView.
        this.surfaceView = surfaceView;

        // Index 0 puts the surface first in the frame's drawing order, below any children the
        // layout already placed there.
        contentFrame.addView(this.surfaceView, 0);
    }

    private void showShutter() {
        if (shutterView != null) {
            shutterView.setVisibility(View.VISIBLE);
        }
    }

    public void setTablet(boolean isTablet) {
        playbackControlView.setTablet(isTablet);
    }

    /**
     * Does nothing when the controller is disabled or no player is set. Example: the player is in
     * state 3 with playWhenReady true, the controls are hidden and isForced is false. The timeout
     * becomes controllerHideTimeoutMs and show() is not called. If the player is paused instead,
     * the timeout becomes 0 and show() is called.
     */
    private void maybeShowController(boolean isForced) {
        if (useController) {
            if (player == null) {
                return;
            }
            int playbackState = player.getPlaybackState();
            // In states 1 and 4, or when not set to play, the controller stays without a timeout
            boolean showIndefinitely = playbackState == 1 || playbackState == 4
                    || !player.getPlayWhenReady();
            // This must be read before setShowTimeoutMs below overwrites the timeout; controls
            // already showing with no timeout are shown again under the new one.
            boolean wasShowingIndefinitely = playbackControlView.isShowing()
                    && playbackControlView.getShowTimeoutMs() <= 0;
            playbackControlView.setShowTimeoutMs(showIndefinitely ? 0 : controllerHideTimeoutMs);
            if (isForced || showIndefinitely || wasShowingIndefinitely) {
                playbackControlView.show();
            }
        }
    }

    /**
     * The shutter is shown or left as it is, never hidden here; only onRenderedFirstFrame hides
     * it. With animate true it is shown before the check, so a video track then leaves it visible.
     */
    private void updateShutterVisibility(boolean animate) {
        if (player == null
                || player.getCurrentTrackGroups().isEmpty()) {
            showShutter();
            return;
        }

        if (animate) {
            showShutter();
        }

        // A renderer of type 2 with a selected track leaves the shutter as it is
        TrackSelectionArray selections = player.getCurrentTrackSelections();
        // i serves both as the selection index and as the renderer index passed to
        // getRendererType.
        for (int i = 0; i < selections.length; i++) {
            if (player.getRendererType(i) == 2 && selections.get(i) != null) {
                return;
            }
        }

        showShutter();
    }

    public AspectRatioFrameLayout getContentFrame() {
        return contentFrame;
    }

    public CustomPlayerControlView getPlaybackControlView() {
        return playbackControlView;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is consumed; every other action, or a disabled controller or missing
        // player, returns false and lets the event pass on.
        if (!useController || player == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (playbackControlView.isShowing()) {
            playbackControlView.hide();
            // Only hiding by touch sends the "LockReceiver" intent with extra "message" set to
            // true, through LocalBroadcastManager; showing sends nothing.
            Intent intent = new Intent("LockReceiver");
            intent.putExtra("message", true);
            if (getContext() != null)
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        } else {
            // Forced, so the controls appear even during active playback, where
            // maybeShowController would otherwise not call show().
            maybeShowController(true);
        }
        return true;
    }

    public void setControllerVisibilityListener(CustomPlayerControlView.VisibilityListener listener) {
        playbackControlView.setVisibilityListener(listener);
    }

    public void setMusicPlayerControls(CustomPlayerControlView.MusicControls listener) {
        playbackControlView.setMusicPlayerControls(listener);
    }

    public void setPlayerControllListener(CustomPlayerControlView.PlayerControlListener controlListener) {
        playbackControlView.setPlayerControllListener(controlListener);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Setting the same instance again returns early, so listeners are never registered twice
        // on one player.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            // The old player also lets go of the surface, which the new player takes below.
            if (this.surfaceView instanceof TextureView) {
                this.player.clearVideoTextureView((TextureView) surfaceView);
            } else if (this.surfaceView instanceof SurfaceView) {
                this.player.clearVideoSurfaceView((SurfaceView) surfaceView);
            }
            this.player.removeListener(componentListener);
            this.player.removeTextOutput(componentListener);
            this.player.removeVideoListener(componentListener);
        }
        this.player = player;
        // With useController false, the controls are never handed the player.
        if (useController) {
            playbackControlView.setPlayer(player);
        }
        if (player != null) {
            if (this.surfaceView instanceof TextureView) {
                player.setVideoTextureView((TextureView) surfaceView);
            } else if (this.surfaceView instanceof SurfaceView) {
                player.setVideoSurfaceView((SurfaceView) surfaceView);
            }
            player.addTextOutput(componentListener);
            player.addVideoListener(componentListener);
            player.addListener(componentListener);
            // Called with false, so the controls appear only if the new player is idle, ended or
            // paused.
            maybeShowController(false);
        } else {
            // A null player leaves the shutter covering the frame and the controls hidden.
            shutterView.setVisibility(View.VISIBLE);
            playbackControlView.hide();
        }
    }

    public interface ControllerActions {
        void show();

        boolean isShowing();

        void hide();

        boolean isTablet();

        SimpleExoPlayer getPlayer();

        void toggleTablet();

        boolean isLocked();
    }

    /**
     * A single instance is registered as event, text and video listener on whichever player is
     * current, and is removed from the old player in setPlayer.
     */
    private class ComponentListener implements
            Player.EventListener,
            TextOutput,
            VideoListener {


        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Both arguments are ignored; maybeShowController reads the state from the player
            // again.
            maybeShowController(false);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            updateShutterVisibility(false);
        }

        @Override
        public void onCues(List<Cue> cues) {
            // Null cues are ignored, which leaves the previous cues on screen.
            if (subtitleView != null && cues != null) {
                subtitleView.setCues(cues);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (contentFrame == null) {
                return;
            }
            // Example: 1920 by 1080 with pixel ratio 1 gives about 1.78, and 1440 by 1080 with
            // ratio 4/3 gives 1920/1080 too. A height of 0 gives 1 and avoids a division by zero.
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            contentFrame.setAspectRatio(aspectRatio);
        }

        @Override
        public void onRenderedFirstFrame() {
            if (shutterView != null) {
                shutterView.setVisibility(View.GONE);
            }
        }
    }
}
