/*
 * Binds the control layout to a SimpleExoPlayer. Button taps go to the player or to the
 * MusicControls and PlayerControlListener callbacks, the seek bar seeks when released, and player
 * events refresh the icon and the times. Two posted runnables drive the view: one hides it after
 * showTimeoutMs, and one refreshes progress every second. show, hide, clicks, drags and window
 * attach or detach start or cancel them. The player may be null, in which case taps that need it
 * and progress updates do nothing.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.zenneren.allvideoplayerformate.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * The player's controls: play/pause, a seek bar in milliseconds with position and duration,
 * previous/next, rewind/fast-forward, subtitles and fullscreen. It hides itself after the show
 * timeout (0 keeps it up) and tells its VisibilityListener each time it shows or hides.
 */
public class CustomPlayerControlView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Player.EventListener {

    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    /** The screen's buttons: fullscreen and subtitles. */
    public interface PlayerControlListener {
        void onFullscreenClick();

        void onSubtitleClick();
    }

    /** Moving through the playlist and within the video. */
    public interface MusicControls {
        void onNext();

        void onPrevious();

        void onRewind();

        void onFastForward();
    }

    public View subtitleButton;
    private final TextView playButton;
    private final View previousButton;
    private final View nextButton;
    private final View rewindButton;
    private final View fastForwardButton;
    private final TextView fullscreenButton;
    private final SeekBar progressBar;
    private final TextView positionView;
    private final TextView durationView;
    /**
     * One buffer and formatter are shared by every time label and reused by Util.getStringForTime;
     * for example, 65000 ms prints as 01:05.
     */
    private final StringBuilder timeBuilder = new StringBuilder();
    private final Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    /**
     * Kept as fields so that removeCallbacks gets the same instances that were posted; a fresh
     * lambda would not match, and the old post would still run.
     */
    private final Runnable hideAction = this::hide;
    private final Runnable updateProgressAction = this::updateProgress;

    private SimpleExoPlayer player;
    private VisibilityListener visibilityListener;
    private PlayerControlListener playerControlListener;
    private MusicControls musicControls;
    /**
     * A timeout of zero or less keeps the controls up until hide is called.
     */
    private int showTimeoutMs = 5000;
    /**
     * Both increments start at 0, so until they are set, rewind and fast-forward seek to where
     * playback already is.
     */
    private int rewindIncrementMs;
    private int fastForwardIncrementMs;
    private long offlineDuration;
    private boolean portrait;
    /**
     * True while a finger is on the seek bar; it holds off the hide timer and stops updateProgress
     * from overwriting the bar and the position.
     */
    private boolean dragging;

    public CustomPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_player_control, this);
        playButton = findViewById(R.id.btn_play);
        previousButton = findViewById(R.id.btn_prev);
        nextButton = findViewById(R.id.btn_next);
        rewindButton = findViewById(R.id.btn_rew);
        fastForwardButton = findViewById(R.id.btn_ffwd);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        subtitleButton = findViewById(R.id.btn_subtitle);
        progressBar = findViewById(R.id.sb_progress);
        positionView = findViewById(R.id.txt_position);
        durationView = findViewById(R.id.txt_duration);
        // The layout must contain every one of these ids, or setOnClickListener fails on null; all
        // taps route through onClick.
        for (View button : new View[]{playButton, previousButton, nextButton, rewindButton,
                fastForwardButton, fullscreenButton, subtitleButton}) {
            button.setOnClickListener(this);
        }
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void show() {
        // The listener hears only a real change, but the hide timer restarts even when the
        // controls are already showing.
        if (!isShowing()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(getVisibility());
            }
            updateProgress();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isShowing()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(getVisibility());
            }
            // Both runnables stop, so nothing updates or hides again while the view is gone.
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void setRewindIncrementMs(int rewindIncrementMs) {
        this.rewindIncrementMs = rewindIncrementMs;
    }

    public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
    }

    /** One layout serves phones and tablets. */
    public void setTablet(boolean tablet) {
    }

    /** The controls carry no ads. */
    public void setAdsEnabled(boolean enabled) {
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            // Removing this view as the old player's listener stops that player's events from
            // reaching these controls after the switch.
            this.player.removeListener(this);
        }
        this.player = player;
        if (player != null) {
            player.addListener(this);
            setPlayIcon(player.getPlayWhenReady());
        }
        // With a null player, updateProgress returns without touching the views.
        updateProgress();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setMusicPlayerControls(MusicControls listener) {
        musicControls = listener;
    }

    public void setPlayerControllListener(PlayerControlListener listener) {
        playerControlListener = listener;
    }

    public boolean getPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void updateNavigationState(boolean previousEnabled, boolean nextEnabled) {
        // Sets only the enabled state; setPrevNextVisible handles visibility.
        previousButton.setEnabled(previousEnabled);
        nextButton.setEnabled(nextEnabled);
    }

    public void setPrevNextVisible(boolean visible) {
        previousButton.setVisibility(visible ? VISIBLE : GONE);
        nextButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSeekButtonsVisible(boolean visible) {
        rewindButton.setVisibility(visible ? VISIBLE : GONE);
        fastForwardButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlayButtonVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Outside the fullscreen layout the button offers it, inside it the way back. */
    public void updateFullscreenButton(boolean visible, boolean fullscreen) {
        fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
        fullscreenButton.setText(fullscreen ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
    }

    /** The duration shown while the player does not know it. */
    public void setOfflineDuration(long offlineDuration) {
        this.offlineDuration = offlineDuration;
    }

    public void setPlayIcon(boolean playing) {
        playButton.setText(playing ? R.string.player_pause : R.string.player_play);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton && player != null) {
            // Toggles playWhenReady and sets the icon from the new value; the icon also follows
            // onPlayerStateChanged.
            player.setPlayWhenReady(!player.getPlayWhenReady());
            setPlayIcon(player.getPlayWhenReady());
        } else if (v == previousButton && musicControls != null) {
            musicControls.onPrevious();
        } else if (v == nextButton && musicControls != null) {
            musicControls.onNext();
        } else if (v == rewindButton && player != null) {
            // Clamped at 0: at 3000 ms with a 10000 ms increment, it seeks to 0.
            player.seekTo(Math.max(player.getCurrentPosition() - rewindIncrementMs, 0));
            if (musicControls != null) musicControls.onRewind();
        } else if (v == fastForwardButton && player != null) {
            // Clamped at duration(), which falls back to offlineDuration while the player reports
            // no length.
            player.seekTo(Math.min(player.getCurrentPosition() + fastForwardIncrementMs, duration()));
            if (musicControls != null) musicControls.onFastForward();
        } else if (v == fullscreenButton && playerControlListener != null) {
            playerControlListener.onFullscreenClick();
        } else if (v == subtitleButton && playerControlListener != null) {
            playerControlListener.onSubtitleClick();
        }
        // Any tap, handled or not, restarts the hide timer.
        hideAfterTimeout();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the position text follows the drag, and the seek waits for onStopTrackingTouch. The
        // bar's values are milliseconds because updateProgress sets its max to the duration.
        if (fromUser) {
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        // Cancelled so the controls cannot vanish mid-drag; onStopTrackingTouch schedules the
        // timer again.
        removeCallbacks(hideAction);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        if (player != null) {
            // One seek happens on release instead of one for each drag step.
            player.seekTo(seekBar.getProgress());
        }
        hideAfterTimeout();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        setPlayIcon(playWhenReady);
        // Restarts the one-second refresh when playback resumes, since updateProgress stops
        // posting while playback is paused.
        updateProgress();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Seeks and track changes move the position without any state change, so the times are
        // refreshed here too.
        updateProgress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShowing()) {
            // Detach removed the posts, so the hide timer and the refresh are started again here.
            hideAfterTimeout();
        }
        updateProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    private long duration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        // C.TIME_UNSET means the length is unknown; with no player or no known length,
        // offlineDuration is used, so setOfflineDuration(120000) makes an unknown length show as
        // 02:00.
        return duration == C.TIME_UNSET ? offlineDuration : duration;
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        // The earlier post is always removed first, so at most one is pending; nothing is posted
        // while hidden, while dragging, or with a timeout of 0 or less.
        if (showTimeoutMs > 0 && isShowing() && !dragging) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    /** Sets the bar and the times; repeats every second while shown and playing. */
    private void updateProgress() {
        // Removing the pending post first keeps at most one refresh pending, however often this is
        // called.
        removeCallbacks(updateProgressAction);
        if (!isShowing() || player == null) {
            return;
        }
        long duration = duration();
        long position = player.getCurrentPosition();
        if (!dragging) {
            // Skipped while dragging so the bar does not jump back under the finger.
            progressBar.setMax((int) duration);
            progressBar.setProgress((int) position);
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
        durationView.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
        int state = player.getPlaybackState();
        // Posts again only while playback should run and the player is neither idle nor ended;
        // when playback is paused or finished, the times stay as last set.
        if (player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            postDelayed(updateProgressAction, 1000);
        }
    }
}
