/*
 * Plays a list of Track items from the fragment arguments in an ExoPlayer view, steps forward or
 * back through the list, and moves to the next item when one ends. onViewCreated reads the list
 * and the current track, builds the view and calls loadCurrentTrack. That reaches preparePlayer
 * twice: once to build the SimpleExoPlayer, then to create and prepare a media source from the
 * track path. While the controls are hidden, a touch listener on the controller layout turns
 * vertical swipes on the left or right half into screen brightness or stream volume changes, and
 * turns horizontal swipes into a seek previewed on a second seek bar. Player callbacks drive the
 * buffering bar, audio focus, the sleep timer and end-of-track handling. Releasing the player
 * saves playWhenReady, window index and resume position, and the next build reuses them.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.CustomVIew.HungamaProgressBar;
import com.zenneren.allvideoplayerformate.Ui.OverlayService;
import com.zenneren.allvideoplayerformate.Utils.ContentType;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import unnamed.AlertBuilder;
import unnamed.AppComponent;
import unnamed.DebugLog;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.MediaUtils;
import unnamed.Track;
import unnamed.ViewUtils;

/**
 * The fragment is its own listener for the player, the control view, seek bars, item clicks, music
 * controls and audio focus, so every callback below runs against the same fields.
 */
public class HungamaPlayerFragment extends Fragment implements View.OnClickListener, Player.EventListener, CustomPlayerControlView.VisibilityListener, SeekBar.OnSeekBarChangeListener, CustomPlayerControlView.PlayerControlListener, AdapterView.OnItemClickListener, CustomPlayerControlView.MusicControls, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = HungamaPlayerFragment.class.getSimpleName();
    /**
     * One cookie store is shared by every instance; the static block limits it to cookies from the
     * origin server, and onAttach installs it as the process-wide default handler.
     */
    private static final CookieManager COOKIE_MANAGER = new CookieManager();
    /**
     * Set when the write-settings screen is opened and cleared in onStart; while it is set,
     * brightness swipes change nothing.
     */
    public boolean isWriteSettingsRequested = false;
    public HungamaProgressBar bufferingBar = null;
    /**
     * ticksSinceCheck, tickCount and totalTicks advance once per second in PositionTask while
     * isPlaying; onPause resets only tickCount, and restartPositionTimer resets ticksSinceCheck
     * when it reaches ticksTarget.
     */
    public int ticksSinceCheck = 0;
    public int ticksTarget;
    public int totalTicks = 0;
    public int tickCount = 0;
    public ContentType contentType;
    public List<Track> playlist;
    boolean isGestureActive;
    /**
     * Gesture kind for the current touch: -1 for none yet (a tap on release), 0 for brightness, 1
     * for volume, 2 for seek; the handle methods set it and ACTION_UP puts it back to -1.
     */
    int gestureMode = -1;
    /**
     * Movement in pixels along either axis that a touch must pass before any gesture is chosen.
     */
    int gestureThreshold = 75;
    /**
     * True until one axis has clearly won; once false, later moves keep the chosen gesture,
     * whichever way the finger drifts.
     */
    boolean isGestureUndecided = true;
    boolean isScrubbing = false;
    float touchStartX;
    float touchStartY;
    float lastTouchX;
    float lastTouchY;
    /**
     * Read from play_controller_lyt on the first ACTION_DOWN that finds it 0, then used to split
     * the screen into brightness and volume halves.
     */
    int controllerWidth;
    boolean isBrightnessSwipe;
    boolean isVolumeSwipe;
    boolean isSwipingUp;
    int forwardSeekCount = 0;
    int backwardSeekCount = 0;
    /**
     * Follows playWhenReady in onPlayerStateChanged and is also set in onResume and cleared in
     * onPause; PositionTask counts ticks only while it is true.
     */
    boolean isPlaying = true;
    boolean isBuffering = false;
    /**
     * Returned by getOfflineDuration only while the player reports a negative duration.
     */
    long offlineDuration = 0;
    TextView timerText;
    /**
     * Player volume captured by muteAudio so unmuteAudio can restore it; this is the player's own
     * volume, not the system stream.
     */
    float savedVolume;
    ImageButton lockButton;
    boolean isMuted;
    Track currentTrack;
    MediaSource[] mediaSources;
    AudioManager audioManager;
    /**
     * Rotation choice cycled by btn_auto_rotate: 1 auto, 2 portrait, 3 landscape.
     */
    int rotationMode = 1;
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // pause playback while the phone rings
            if (state == 1 && player != null && player.getPlayWhenReady()) {
                // Only a playing player is touched, so the negation always yields false and
                // playback pauses; a paused player stays paused.
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    /**
     * Built lazily by setupOrientationListener and reused by the switch and watch methods; see the
     * state machine inside it.
     */
    OrientationEventListener orientationListener;
    /**
     * Created in onAttach and reused by releasePlayer as the output for Timeline.getWindow.
     */
    private Timeline.Window timelineWindow;
    private CustomPlayerView playerView;
    private TextView debugTextView;
    private SimpleExoPlayer player;
    /**
     * Set after a fresh player is built and after a playback error; the next preparePlayer call
     * then creates and prepares a media source and clears it.
     */
    private boolean needsMediaSource;

    /**
     * Saved by releasePlayer and applied when the next player is built; onAttach starts it at
     * true.
     */
    private boolean playWhenReady;

    private int resumeWindowIndex;

    /**
     * Either the unset-time constant, a saved position, or the track start written by
     * setLocalVideoStart; preparePlayer seeks to it when it builds a player.
     */
    private long resumePosition;

    private long lastBufferingTime = 0L;

    /**
     * brightnessPercent and volumePercent run from 0 to 1000; currentBrightness and
     * savedBrightness use the system 0 to 255 scale; mediaVolume, currentVolume and maxVolume are
     * stream volume steps.
     */
    private int savedBrightness;
    private int currentBrightness;
    private int volumePercent;
    private int currentVolume;
    private int mediaVolume;
    private int maxVolume;
    private int brightnessPercent;

    /**
     * While true, the swipe handlers return at once and setControlsVisible keeps the controller
     * and lock button hidden.
     */
    private boolean isLocked;
    /**
     * Set by the stop-after-current sleep option; each time the player becomes ready, the sleep
     * timer is restarted to the time left in the track.
     */
    private boolean isPendingPlay;
    private boolean pendingTrackChange = false;
    /**
     * Flipped on every controller visibility callback and set directly by setControlsVisible and
     * setControlsVisibleState; toggleSideBar reads it to decide whether to show or hide.
     */
    private boolean areBarsHidden = false;


    /**
     * Found in setControlsVisibility; the gesture listener is attached to it only while the
     * controls are hidden.
     */
    private View controllerLayout;
    /**
     * Current step of the orientation listener's state machine; null means the listener has
     * nothing to watch for.
     */
    private OrientationMode orientationState;
    private DefaultTrackSelector.Parameters trackSelectionParameters;
    private DefaultTrackSelector trackSelector;
    /**
     * Last track group array seen, so onTracksChanged warns about unsupported audio or video only
     * once per new array.
     */
    private TrackGroupArray lastTrackGroups;
    private DataSource.Factory dataSourceFactory;
    private long startPosition;
    /**
     * positionTimer and positionTask are created together and cleared together;
     * ensurePositionTimer starts a new pair only when both are null.
     */
    private Timer positionTimer = null;
    private PositionTask positionTask = null;
    private Timer hideTimer = null;
    private RelativeLayout rootLayout = null;
    /**
     * Handles "LockReceiver" broadcasts: a true "message" extra hides the lock button, and
     * otherwise the button is shown only when the control view is not in portrait mode.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean isOverlay = intent.getBooleanExtra("message", false);

                if (isOverlay)
                    lockButton.setVisibility(View.GONE);
                else if (playerView != null && !playerView.getPlaybackControlView().getPortrait())
                    lockButton.setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Gesture state machine for the controller layout. DOWN records the start point and swaps in a
     * 0 to 1000 preview seek bar. MOVE picks an axis once the finger passes the threshold and
     * hands off to the brightness, volume or seek handler. UP commits the result and hides the
     * overlays.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_UP:
                    DebugLog.debug("Player", "ACTION_UP");
                    isBrightnessSwipe = false;
                    isVolumeSwipe = false;
                    isGestureUndecided = true;
                    touchStartY = 0;
                    touchStartX = 0;
                    // Both bars are looked up again here because UP may follow a DOWN from a
                    // different event sequence; sb_progress holds milliseconds, while the preview
                    // bar holds 0 to 1000.
                    final SeekBar seekbar_only_ui = (SeekBar) getView().findViewById(R.id.sb_progress_only_ui);
                    final SeekBar seekbar = (SeekBar) getView().findViewById(R.id.sb_progress);
                    if (gestureMode == 2)
                    {
                        // The product is long arithmetic divided by 1000 before widening: a 600000
                        // ms video with preview progress 250 seeks to 150000 ms.
                        double proposedTime = getTotalDuration() * seekbar_only_ui.getProgress() / 1000L;
                        seekTo((int)proposedTime);
                        double previousProgress = seekbar.getProgress();
                        seekbar.setProgress((int)proposedTime);
                        // Compares the old millisecond progress with the target to count the seek
                        // as forward or backward.
                        if (previousProgress < proposedTime)
                            countForwardSeek();
                        else
                            countBackwardSeek();
                    }
                    else if (gestureMode == 1)
                        restoreVolume(mediaVolume);
                    else if (gestureMode == 0)
                        applyBrightness((int)Math.ceil(15 * currentBrightness / 255));
                    // Puts the real seek bar back in place of the preview bar, whichever gesture
                    // ran.
                    seekbar_only_ui.setVisibility(View.GONE);
                    seekbar.setVisibility(View.VISIBLE);
                    if (isScrubbing)
                        isScrubbing = false;
                    getView().findViewById(R.id.volume_slider_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.vol_center_text).setVisibility(View.GONE);
                    getView().findViewById(R.id.brightness_slider_container).setVisibility(View.GONE);
                    getView().findViewById(R.id.brightness_center_text).setVisibility(View.GONE);
                    getView().findViewById(R.id.seekbar_center_text).setVisibility(View.GONE);
                    // a plain tap toggles the controls
                    if (gestureMode == -1)
                        toggleSideBar();
                    // Resetting here lets the next touch start undecided again.
                    gestureMode = -1;
                    return true;
                case MotionEvent.ACTION_DOWN:
                    DebugLog.debug("Player", "ACTION_DOWN");
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    final SeekBar seekbar1 = (SeekBar) getView().findViewById(R.id.sb_progress);
                    final SeekBar seekbar_only_ui_layout = (SeekBar) getView().findViewById(R.id.sb_progress_only_ui);
                    seekbar_only_ui_layout.setVisibility(View.VISIBLE);
                    seekbar1.setVisibility(View.INVISIBLE);
                    seekbar_only_ui_layout.setMax(1000);
                    // Maps the millisecond progress to the 0 to 1000 preview scale: 150000 of
                    // 600000 ms gives 250.
                    double seekbarProgress = (double) seekbar1.getProgress() * 1000 / (double) getTotalDuration();
                    initialProgress = (int) seekbarProgress;
                    // Base for handleSeekSwipe, which offsets this position by 90 ms per pixel of
                    // horizontal travel.
                    initialPosition = getCurrentPosition();
                    seekbar_only_ui_layout.setProgress(initialProgress);
                    seekbar_only_ui_layout.requestFocus();
                    DebugLog.debug("Player", "mInitialX : " + touchStartX +
                            "  mInitialY : " + touchStartY +
                            "mWidth : " + controllerWidth);

                    if (controllerWidth==0)
                        controllerWidth = getView().findViewById(R.id.play_controller_lyt).getWidth();

                    isGestureUndecided = true;
                    // left half controls brightness, right half controls volume
                    if (touchStartX < controllerWidth / 2)
                    {
                        isBrightnessSwipe = true;
                        isVolumeSwipe = false;
                    }
                    else
                    {
                        isBrightnessSwipe = false;
                        isVolumeSwipe = true;
                    }
                    DebugLog.debug("Player", "mWidth / 2 : " + controllerWidth / 2 +
                            " mIsBritnessSlide : " + isBrightnessSwipe +
                            "  mIsVolumeSlide : " + isVolumeSwipe);
                    // Clears per-touch flags so nothing carries over from the last gesture.
                    isGestureActive = false;
                    isScrubbing = false;
                    isSwipingUp = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    isGestureActive = true;
                    // Handlers zero the origin when a gesture starts, reverses or hits a limit;
                    // the next move then becomes the new origin, so its diff starts again from 0.
                    if (touchStartX <= 0)
                        touchStartX = event.getX();
                    if (touchStartY <= 0)
                        touchStartY = event.getY();
                    // Diffs are rounded up to whole pixels before any threshold test.
                    float diffX = (float) (long) Math.ceil(event.getX() - touchStartX);
                    float diffY = (float) (long) Math.ceil(event.getY() - touchStartY);
                    // With no gesture chosen and under 75 pixels on both axes, the move is
                    // ignored, so small jitter still counts as a tap on release.
                    if (gestureMode == -1 && Math.abs(diffY) < gestureThreshold && Math.abs(diffX) < gestureThreshold)
                    {
                        DebugLog.debug("Player", "RETURN");
                        return true;
                    }
                    else if (gestureMode != 2 && (!isGestureUndecided || Math.abs(diffY) > Math.abs(diffX) + gestureThreshold))
                    {
                        isGestureUndecided = false;
                        if (lastTouchY != 0)
                        {
                            // lastTouchY minus the new y is zero or positive when the finger moves
                            // up or holds still; a change of direction resets the origin and skips
                            // this event.
                            boolean positiveY = isPositiveCoordinate(lastTouchY - event.getY());
                            if (positiveY != isSwipingUp)
                            {
                                isSwipingUp = positiveY;
                                touchStartX = touchStartY = 0.0f;
                                return true;
                            }
                            isSwipingUp = positiveY;
                        }
                        lastTouchY = event.getY();
                        // The half chosen at DOWN picks the handler; each handler returns true for
                        // a consumed event.
                        if (isBrightnessSwipe)
                            return handleBrightnessSwipe(event, diffY, 0.04);
                        if (isVolumeSwipe)
                            return handleVolumeSwipe(event, diffY, 0.04);
                    }
                    else if (!isGestureUndecided || Math.abs(diffX) > Math.abs(diffY) + gestureThreshold)
                    {
                        isGestureUndecided = false;
                        DebugLog.debug("Player", "ACTION_MOVE 4");
                        return handleSeekSwipe(event, diffX, 0.04);
                    }
                    // Undecided moves where neither axis leads by enough, such as dx 90 and dy 80,
                    // are consumed without effect.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    DebugLog.debug("Player", "ACTION_CANCEL");
                    return true;
                case MotionEvent.ACTION_OUTSIDE:
                    DebugLog.debug("Player", "ACTION_OUTSIDE");
                    return true;
                default:
                    return false;
            }
        }
    };
    /**
     * Host activity, set by the cast in onAttach; title, system UI and back navigation go through
     * it.
     */
    protected VideoPlayerActivity activity;
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    private boolean isPlaylistNavigationEnabled;
    private boolean isSeekEnabled;
private BroadcastReceiver adReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("error")) {

        } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("completed")) {

        }
        else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("loaded")) {
        }
    }
};
    /**
     * Handles "GAReceiver" broadcasts by matching the "message" extra, ignoring case, to one
     * handler; empty or unmatched messages do nothing.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

                String message = intent.getStringExtra("message");
                if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("Next")) {
                    onNextRequested();
                } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("Previous")) {
                    onPreviousRequested();
                } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("Forward")) {
                    onForwardRequested();
                } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("Backward")) {
                    onBackwardRequested();
                }
                else if(!TextUtils.isEmpty(message) && message.equalsIgnoreCase("SubtitleClicked"))
                {
                    onSubtitleRequested();
                }
                else if(!TextUtils.isEmpty(message) && message.equalsIgnoreCase("LanguageChanged"))
                {onLanguageChanged();}
                else if(!TextUtils.isEmpty(message) && message.equalsIgnoreCase("Setting"))
                {  onSettingsRequested();
                }
            }
    };
    /**
     * Preview-bar progress (0 to 1000) and player position captured at ACTION_DOWN, used as the
     * base for seek previews.
     */
    private int initialProgress;
    private long initialPosition;
/**
 * Only one sleep timer exists at a time; startSleepTimer cancels the old one before making a new
 * one.
 */
private CountDownTimer sleepTimer = null;
    private Context appContext;

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

/**
 * On API 9 and above the sensor variants let the device turn between both portrait, or both
 * landscape, directions.
 */
@SuppressLint("InlinedApi")
    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < 9
            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    @SuppressLint("InlinedApi")
    private static final int  LANDSCAPE_ORIENTATION= Build.VERSION.SDK_INT < 9
            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    /**
     * Public no-argument constructor, as the framework needs one to recreate a fragment.
     */
    public HungamaPlayerFragment() {
        new Handler();
        new Handler();
        new Handler();
    }

    /**
     * Linear search comparing ids as strings; returns the item after the match and wraps to the
     * first after the last. For ids 5, 7, 9 and "9", index 2 becomes 3, which equals the count, so
     * 5 is returned. With no match the index ends one past the count, so null is returned.
     */
    private Track findNextTrack(String nextId) {
        if (playlist == null) {
            return null;
        }
        int count = playlist.size();
        int next = 0;
        while (next < count) {
            if (nextId.equals("" + playlist.get(next).getId())) {
                break;
            }
            next++;
        }
        if (++next == count) {
            return playlist.get(0);
        } else if (next < count) {
            return playlist.get(next);
        }
        return null;
    }

    /**
     * Kept as a separate entry point; it does what releasePlayer does.
     */
    private void releasePlayerQuietly() {
        releasePlayer();
    }

    /**
     * Searches from the end and returns the item before the match, wrapping to the last: for ids
     * 5, 7, 9 and "5", index 0 becomes -1, so 9 is returned. In a non-empty list an id with no
     * match also ends below 0, so the last item is returned.
     */
    private Track findPreviousTrack(String prevId) {
        if (playlist == null) {
            return null;
        }
        int count = playlist.size();
        int prev = count - 1;
        while (prev >= 0) {
            if (prevId.equals("" + playlist.get(prev).getId())) {
                break;
            }
            prev--;
        }
        if (--prev < 0) {
            return playlist.get(count - 1);
        } else if (prev < count) {
            return playlist.get(prev);
        }
        return null;
    }

    /**
     * Writes the 0 to 255 value straight to system settings; this needs the write-settings grant,
     * which each caller checks first.
     */
    private void setSystemBrightness() {
        Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
    }

    /**
     * Sets the previous and next controls from the playlist size, then turns both on when a
     * "CurrentList" argument exists and the list has more than two items. After that it needs a
     * player and mapped track info, and builds a labelled button, tagged with its renderer index,
     * for each renderer that has track groups.
     */
    private void updateTrackButtons() {
        playerView.getPlaybackControlView().updateNavigationState(isPlaylistNavigable(), isLocalPlaylistMode());
        if (getArguments()==null||getArguments().getSerializable("CurrentList")==null) {
        }
        else if(playlist.size()>2)
            playerView . getPlaybackControlView().updateNavigationState(true,true);
        if (player == null) {
            return;
        }
        // Mapped info is null until the selector has run for the prepared media.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        final int length = mappedTrackInfo.getRendererCount();
        for (int i = 0; i < length; i++) {
            if (mappedTrackInfo.getTrackGroups(i).length == 0) {
                continue;
            }
            Button button = new Button(appContext);
            int label;
            // renderer types: 1 audio, 2 video, 3 text
            switch (player.getRendererType(i)) {
                case 1:
                    label = R.string.audio;
                    break;
                case 2:
                    label = R.string.video;
                    break;
                case 3:
                    label = R.string.text;
                    break;
                default:
                    continue;
            }
            button.setText(label);
            button.setTag(Integer.valueOf(i));
            button.setOnClickListener(this);
        }
    }

    /**
     * Zero counts as positive, so a finger that holds still keeps the upward direction.
     */
    private boolean isPositiveCoordinate(float value) {
        Float sign = value;
        return (sign >= 0);
    }

    /**
     * The first call only claims brightness mode and resets the origin. Later calls subtract diffY
     * * 0.04 from the stored 0 to 1000 value and store the result, so upward moves (negative
     * diffY) brighten, and with the origin fixed, successive moves add up.
     */
    private boolean handleBrightnessSwipe(MotionEvent event, float diffY, double MAX_PERSENTAGE) {
        if (isLocked)
            return true;
        if (gestureMode == -1)
        {
            gestureMode = 0;
            touchStartX = touchStartY = 0.0f;
            return true;
        }
        // Skipped while a write-settings request is pending; otherwise the permission check may
        // open the system screen once and return false.
        if(!isWriteSettingsRequested)
            if (ensureWriteSettingsPermission())
            {
                double brightPerc = brightnessPercent - diffY * MAX_PERSENTAGE;
                // Clamping also resets the origin and last y, so moving back from a limit starts
                // from the clamped value instead of the older diff.
                if (brightPerc < 0)
                {
                    touchStartX = touchStartY = 0.0f;
                    lastTouchY = 0.0f;
                    brightPerc = 0;
                }
                else if (brightPerc > (double) 1000)
                {
                    touchStartX = touchStartY = 0.0f;
                    lastTouchY = 0.0f;
                    brightPerc = (double) 1000;
                }

                double tempPerc = (int) Math.ceil(brightPerc);
                DebugLog.debug("Player", " diffY  : " + diffY + "  brightPerc : " + tempPerc);
                View sliderView = getView().findViewById(R.id.brightness_slider_container);
                View textView = getView().findViewById(R.id.brightness_center_text);
                ProgressBar brightSlider = (ProgressBar) getView().findViewById(R.id.brightness_slider);
                brightSlider.setMax(15);
                ImageView brightnessIcon = (ImageView) getView().findViewById(R.id.brightnessIcon);
                ImageView brightnessCircularImg = (ImageView) getView().findViewById(R.id.brightness_image);
                TextView percCenterText = (TextView) getView().findViewById(R.id.brigtness_perc_center_text);
                sliderView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                int previousBrightness = currentBrightness;
                // Example: stored 500 and diffY -100 give 504, which maps to 504 * 255 / 1000 =
                // 128 on the system scale.
                currentBrightness = (int) ((tempPerc * 255) / (double) (1000));
                // Icon bands on the 0 to 1000 scale: under 300 minimum, between 300 and 800
                // medium, above 800 maximum.
                if (tempPerc < 300)
                {
                    brightnessIcon.setImageResource(R.drawable.brightness_minimum);
                    brightnessCircularImg.setImageResource(R.drawable.brightness_minimum);
                }
                else if (tempPerc > 300 && tempPerc < 800)
                {
                    brightnessIcon.setImageResource(R.drawable.brightness_medium);
                    brightnessCircularImg.setImageResource(R.drawable.brightness_medium);
                }
                else if (tempPerc > 800)
                {
                    brightnessIcon.setImageResource(R.drawable.brightness_maximum);
                    brightnessCircularImg.setImageResource(R.drawable.brightness_maximum);
                }
                brightnessPercent = (int) tempPerc;
                // The system setting and the 15-step slider are updated only when the 0 to 255
                // value changes, which skips writes for tiny moves.
                if (previousBrightness != currentBrightness) {
                    setSystemBrightness();
                    int sliderProgress = (int) Math.ceil(15 * currentBrightness / 255);
                    brightSlider.setProgress(sliderProgress);
                    percCenterText.setText(" " + sliderProgress);
                }
            }
        return true;
    }

    /**
     * Only updates the preview: the time readouts and the 0 to 1000 preview bar. The seek itself
     * happens on ACTION_UP. The first call only claims seek mode and resets the origin.
     */
    private boolean handleSeekSwipe(MotionEvent event, float diffX, double MAX_PERSENTAGE)
    {
        if (isLocked)
            return true;
        if (isLiveContent())
            return false;
        if (gestureMode == -1)
        {
            gestureMode = 2;
            touchStartX = touchStartY = 0.0f;
            return true;
        }
        // With lastTouchX above 0, this resets the origin when the new x is negative, which
        // happens only when the touch leaves the view to the left.
        if (lastTouchX > 0 && isPositiveCoordinate(lastTouchX) != isPositiveCoordinate(event.getX()))
        {
            touchStartX = touchStartY = 0.0f;
            return true;
        }
        lastTouchX = event.getX();
        isLiveContent();
        getView().findViewById(R.id.seekbar_center_text).setVisibility(View.VISIBLE);
        TextView currentTime = (TextView) getView().findViewById(R.id.txt_seek_currTime);
        TextView seekDur = (TextView) getView().findViewById(R.id.txt_seek_secs);
        SeekBar seekbar_only_ui = (SeekBar) getView().findViewById(R.id.sb_progress_only_ui);
        // Horizontal travel is clamped to ±1000 pixels, and each pixel moves 90 ms from the
        // position at touch-down.
        double percentage = 0 + diffX;
        DebugLog.debug("Player", "initialProgress : " + initialProgress + " diffX : " + diffX + " percent : " + percentage);
        if (percentage < -(double)1000)
            percentage = -(double)1000;
        else if (percentage >= (double)1000)
            percentage = (double)1000;
        percentage = Math.ceil(percentage);
        double initialDuration = initialProgress * getTotalDuration() / 1000L;
        // Example: start 60000 ms and diffX 200 give 78000 ms; the result is kept within 0 and the
        // total duration.
        double videoDuration = initialPosition + percentage * 90;
        if (videoDuration > getTotalDuration())
            videoDuration = getTotalDuration();
        if (videoDuration < 0)
            videoDuration = 0;
        double toSeekBarProgress = videoDuration;
        // The difference is measured from the touch-down position derived from the preview bar; a
        // 600000 ms video at progress 100 starts at 60000, so a target of 78000 shows "[ +00:18 ]"
        // and "01:18".
        int calculatedTime = (int)(initialDuration - videoDuration);
        String seekDurVal = "";
        if (calculatedTime > 0)
            seekDurVal = "[ -" + formatTime(calculatedTime) + " ]";
        else if (calculatedTime < 0)
            seekDurVal = "[ +" + formatTime(Math.abs(calculatedTime)) + " ]";
        String toTime = formatTime((int)toSeekBarProgress);
        DebugLog.debug("Player", "initial : " + initialDuration + "  updated : " + videoDuration + " calculatedTime : " + calculatedTime + "seekDur : " + seekDurVal + " toTime : " + toTime);
        seekDur.setText(seekDurVal);
        currentTime.setText(toTime);
        DebugLog.debug("Player", "previous : " + seekbar_only_ui.getProgress() + " New : " + percentage + " diffX : " + diffX + " MAX_PERSENTAGE : " + 1000);
        // Converts the target back to the 0 to 1000 preview scale: 78000 of 600000 ms gives 130.
        seekbar_only_ui.setProgress((int) ((double)(toSeekBarProgress * 1000) / getTotalDuration()));
        return true;
    }

    private void updateControllerVisibility(boolean portrait) {
        toggleControllerVisibility(portrait);
    }

    /**
     * The first call only claims volume mode and, unlike brightness, keeps the origin. Later calls
     * turn the stored 0 to 1000 value into a target step and nudge the music stream toward it.
     */
    private boolean handleVolumeSwipe(MotionEvent event, float diffY, double MAX_PERSENTAGE) {
        if (isLocked)
            return true;
        if (gestureMode == -1)
        {
            gestureMode = 1;
            return true;
        }
        View textView = getView().findViewById(R.id.vol_center_text);
        View sliderView = getView().findViewById(R.id.volume_slider_container);
        ProgressBar volumeSlider = (ProgressBar) getView().findViewById(R.id.volume_slider);
        volumeSlider.setMax(maxVolume);
        textView.setVisibility(View.VISIBLE);
        TextView percCenterText = (TextView) getView().findViewById(R.id.vol_perc_center_text);
        ImageView volumeIcon = (ImageView) getView().findViewById(R.id.volIcon);
        ImageView volumeCircularImg = (ImageView) getView().findViewById(R.id.vol_image);
        DebugLog.debug("Player", "mediavolume : " + mediaVolume + " maxVol : " + maxVolume);
        // Same accumulation as brightness: the stored percent minus diffY * 0.04, clamped to 0 to
        // 1000 with an origin reset at either limit.
        double volPerc = volumePercent - diffY * MAX_PERSENTAGE;
        double newPerc = 0.0;
        if (volPerc < 0)
        {
            touchStartX = touchStartY = 0.0f;
            lastTouchY = 0.0f;
            volPerc = 0;
        }
        else if (volPerc > (double) 1000)
        {
            touchStartX = touchStartY = 0.0f;
            lastTouchY = 0.0f;
            volPerc = (double) 1000;
        }
        int streamVolume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        // When the stream is at 0, the target drops to 0 and is lifted to 1 below, so each such
        // move raises the stream one step and volumePercent returns to 0.
        if (streamVolume <= 0)
        {
            currentVolume = streamVolume;
            mediaVolume = streamVolume;
            touchStartX = touchStartY = 0.0f;
            lastTouchY = 0.0f;
            mediaVolume = (int) (maxVolume * 0.0 / 1000.0);
        }
        else
        {
            newPerc = Math.ceil(Math.ceil(volPerc));
            // Example: max volume 15 and 540 give 8.1, truncated to step 8.
            mediaVolume = (int) (maxVolume * newPerc / 1000.0);
        }
        // A target under 1 shows the mute icons and is held at 1, so this gesture never pushes the
        // stream below step 1.
        if (mediaVolume < 1)
        {
            volumeIcon.setImageResource(R.drawable.volume_mute);
            volumeCircularImg.setImageResource(R.drawable.volume_mute);
            percCenterText.setVisibility(View.GONE);
            mediaVolume = 1;
        }
        else if (mediaVolume >= 1)
        {
            volumeIcon.setImageResource(R.drawable.volume);
            volumeCircularImg.setImageResource(R.drawable.volume);
            percCenterText.setVisibility(View.VISIBLE);
        }
        sliderView.setVisibility(View.VISIBLE);
        DebugLog.debug("Player", "previousVolume : " + streamVolume + " NewVolume : " + mediaVolume);
        // adjustSystemVolume moves just one step per event, so the stream catches up with the
        // target over several moves instead of jumping.
        if (streamVolume != mediaVolume)
        {
            adjustSystemVolume(streamVolume, mediaVolume);
            volumeSlider.setProgress(mediaVolume);
            percCenterText.setText(" " + mediaVolume);
        }
        volumePercent = (int) newPerc;
        return true;
    }

    /**
     * Moves STREAM_MUSIC by one step toward mediaVolume: up when progress is below it, down when
     * above, and not at all when the two are equal.
     */
    private void adjustSystemVolume(int progress, int mediaVolume) {
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (progress < mediaVolume) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else if (progress > mediaVolume) {
            audioManager .adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    /**
     * Shows the control view only when it is hidden and the flag is true; in every other case it
     * hides it. Returns false, changing nothing, when there is no player.
     */
    private boolean toggleControllerVisibility(boolean portrait) {
        if (player == null) {
            return false;
        }
        if (!playerView.getPlaybackControlView().isShowing() && portrait) {
            playerView.getPlaybackControlView().show();
        } else {
            playerView.getPlaybackControlView().hide();
        }
        return true;
    }

    /**
     * Needs the view to exist and wires the toolbar buttons; timerText is captured here because
     * the sleep timer writes its countdown into it.
     */
    private void setupClickListeners() {
        getView().findViewById(R.id.btn_mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isMuted)
                    muteAudio();
                else
                    unmuteAudio();
            }
        });
        getView().findViewById(R.id.btn_screen_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the player's content frame and saves it as a JPEG named by the current
                // time in milliseconds.
                saveScreenshot(captureViewBitmap(playerView.getContentFrame()), System.currentTimeMillis() + ".jpg");
            }
        });
        getView().findViewById(R.id.btn_volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean picks volume mode (true) or brightness mode (false) in the shared
                // dialog.
                new VolumeBrightnessDialog(getActivity(),true).show();
            }
        })
        ;getView().findViewById(R.id.brightness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VolumeBrightnessDialog(getActivity(), false).show();

            }
        });
        getView().findViewById(R.id.btn_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SpeedDialog(getActivity()).show();
            }
        });
        timerText = (TextView) getView().findViewById(R.id.timer);
        timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SleepTimerDialog(getActivity()).show();
            }
        });
        getView().findViewById(R.id.popup_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without overlay permission, opens the system overlay screen for this package
                // with request code 1234. With it, hands the list, the position in milliseconds
                // cast to int and the current track to OverlayService, then finishes the activity.
                if (!hasOverlayPermission(getActivity())){
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, 1234);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.putExtra("music_video_list", (Serializable) playlist);
                    intent.putExtra("pos", (int) player.getCurrentPosition());
                    intent.putExtra("current_track", currentTrack);
                    intent.setClass(getActivity(), OverlayService.class);
                    getActivity().startService(intent);
                    getActivity().finish();

                }

            }
        });
        getView().findViewById(R.id.btn_auto_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 1, 2, 3, then back to 1; mode 1 requests an unspecified orientation so
                // the sensor and user settings decide again.
                if (rotationMode == 3) {
                    rotationMode = 1;
                } else {
                    rotationMode++;
                }
                if (rotationMode == 1) {
                    Toast.makeText(getActivity(), "Set Auto Rotate", Toast.LENGTH_SHORT).show();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                else if (rotationMode == 2) {
                    Toast.makeText(getActivity(), "Set Portrait", Toast.LENGTH_SHORT).show();
                    getActivity().setRequestedOrientation(PORTRAIT_ORIENTATION);
                }
                else if (rotationMode == 3) {
                    Toast.makeText(getActivity(), "Set Landscape", Toast.LENGTH_SHORT).show();
                    getActivity().setRequestedOrientation(LANDSCAPE_ORIENTATION);

                }
            }
        });
    }

    /**
     * Inflates the shared alert layout with no parent and puts the message in its title view.
     */
    private View createAlertView(String message) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        view = inflater.inflate(R.layout.login_signup_alert_fragment, null);
        ViewUtils.setText(view, R.id.tv_alert_title, message, null);
        return view;
    }

    /**
     * Builds a fresh listener whenever an activity is present. Each state waits for the device to
     * reach one physical orientation and then the opposite one; after that it clears the requested
     * orientation, sets the state to null and disables itself. The unknown reading of -1, given
     * when the device lies flat, falls in no range.
     */
    private void setupOrientationListener(boolean enable) {

        if (getActivity() != null) {

            orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_FASTEST) {

                @Override
                public void onOrientationChanged(int degrees) {
                    //orientation here is from 0 to 359, 0 is when phone is already at normal portrait position.
                    if (orientationState != null && orientationState == OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES && ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300))) {
                        //landscape was detected, switch
                        orientationState = OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                    }
                    else//watch for conditions to go back to standard anchored levels to switch back to user controller orientation
                        if (orientationState != null && orientationState == OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD && ((degrees <= 40) || (degrees >= 320))) {
                            //portrait detected, switch to user controller for this activity
                            if (getActivity() != null) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                orientationState = null;
                                orientationListener.disable();
                            }


                        } else if (orientationState != null && orientationState == OrientationMode.WATCH_FOR_POTRAIT_CHANGES && ((degrees >= 300 && degrees <= 359) || (degrees >= 0 && degrees <= 45))) {
                            //portrait was detected, switch
                            orientationState = OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD;
                        } else//watch for conditions to go back to standard anchored levels to switch back to user controller orientation
                            if (orientationState != null && orientationState == OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD && ((degrees <= 300 && degrees >= 240) || (degrees <= 130 && degrees >= 60))) {
                                //landscape detected, switch to user controller for this activity
                                if (getActivity() != null) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    orientationState = null;
                                    orientationListener.disable();
                                }

                            }

                }

            };

        }

        // The listener is enabled only on request; otherwise it is built but left idle.
        if (enable && orientationListener != null) {

            orientationListener.enable();

        }

    }
    /**
     * Below API 23 no runtime overlay check exists, so the answer is true there.
     */
    public static boolean hasOverlayPermission(Context context)
    {
        if (Build.VERSION.SDK_INT < 23)
            return true;
        else
            return Settings.canDrawOverlays(context);
    }
/**
 * Works in two phases. With no player it builds the selector, renderers and player, attaches it to
 * the view, seeks to the saved position, marks a source as needed and returns without loading
 * media. A later call with a player prepares the source. Callers therefore call it twice for a
 * first start.
 */
private void preparePlayer(String path){    activity.setVideoTitle(""+currentTrack.getTitle());
        Bundle args = getArguments();
        boolean needNewPlayer = player == null;

        if (needNewPlayer) {
            boolean preferExtensionDecoders = args.getBoolean("prefer_extension_decoders", false);
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Fresh default parameters are stored so trackSelectionParameters matches what the
            // selector uses.
            DefaultTrackSelector.Parameters parameters = trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder().build();
            trackSelector.setParameters(parameters);
            // renderer mode: 0 off, 1 on, 2 prefer extension decoders
            int extensionRendererMode =
                    ((AppClass) getActivity().getApplication()).hasExtensions()
                            ? (preferExtensionDecoders ? 2 : 1)
                            : 0;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getActivity(), extensionRendererMode);
            lastTrackGroups = null;

            player =
                    new SimpleExoPlayer.Builder(
                            appContext,
                            renderersFactory)
                            .setTrackSelector(trackSelector)
                            .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(this);
            player.addAnalyticsListener(new EventLogger(trackSelector));

            playerView.setPlayer(player);

            // unset time: start from the default position
            if (resumePosition == -9223372036854775807L) {
                player.seekToDefaultPosition(resumeWindowIndex);
            } else {
                player.seekTo(resumeWindowIndex, resumePosition);
            }
            // Uses the flag from onAttach or the one saved by releasePlayer, so a paused player
            // stays paused across a rebuild.
            player.setPlayWhenReady(playWhenReady);
            needsMediaSource = true;
            return;
        }
        if (needsMediaSource) {
            Uri loadUri = Uri.parse(path);
            // An "extension" argument, when present, overrides the URI's last path segment in
            // createMediaSource.
            String[] args1 = new String[]{args.getString("extension")};
            // For a file URI without storage permission, the library requests it and returns true;
            // preparation stops and needsMediaSource stays set, so the next call tries again.
            if(Util.maybeRequestReadExternalStoragePermission(getActivity(), loadUri)){
                return;
            }
            mediaSources= new MediaSource[1];
            mediaSources[0] = createMediaSource(loadUri, args1[0]);
            // With one element the plain source is used; the concatenating branch handles longer
            // arrays.
            MediaSource mediaSource =
                    mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
            
            // Neither position nor state is reset, so playback starts at the seek set when the
            // player was built.
            player.prepare(mediaSource, false, false);
            needsMediaSource = false;
            updateTrackButtons();
        }
    }

    /**
     * Needs the inflated view. applyLocalVideoDefaults must run before the previous/next and
     * seek-button setters, because they read the flags it sets. The playback controls and the root
     * and unlock handlers are wired after that.
     */
    private View initPlayerView() {
        View rootView = getView();
        rootView.findViewById(R.id.root).setOnClickListener(this);
       debugTextView = rootView.findViewById(R.id.debug_text_view);

        debugTextView.setVisibility(View.GONE);

        playerView = rootView.findViewById(R.id.player_view);

        playerView.setPlayerControllListener(this);

        playerView.setControllerVisibilityListener(this);

        playerView.requestFocus();

        applyLocalVideoDefaults();

        playerView.getPlaybackControlView().setPrevNextVisible(isPlaylistNavigationEnabled);

        playerView.getPlaybackControlView().setSeekButtonsVisible(isSeekEnabled);

        playerView.getPlaybackControlView().setAdsEnabled(false);
            playerView.getPlaybackControlView().setPlayButtonVisible(true);


        /*for playback controls */
        initPlaybackControls();

        bufferingBar = rootView.findViewById(R.id.pb_buffering);

        setupRootAndUnlock();

        playerView.getPlaybackControlView().updateFullscreenButton(true, false);

        return rootView;
    }
/**
 * Acts only for local video: finds the following item, releases the current player through the
 * NewVideoPlay event, then plays the item. No item is played when the current id is missing from
 * the list.
 */
private void playNext(){    switch (contentType) {
            case LOCAL_VIDEO:

                String currentTrackId = "" + currentTrack.getId();
                Track next = findNextTrack(currentTrackId);
                if (next != null) {
                notifyPlaybackEvent(PlayerEvent.NewVideoPlay);
                    if (pendingTrackChange) {
                        pendingTrackChange = false;
                    }

                    playTrack(next);

                }

                break;
            default:
                break;
        }
}
/**
 * Same flow backward; findPreviousTrack falls back to the last item, so an unmatched id still
 * plays something.
 */
private void playPrevious(){    switch (contentType) {
            case LOCAL_VIDEO:

                String currentTrackId = "" + currentTrack.getId();
                Track next = findPreviousTrack(currentTrackId);
                if (next != null) {
                    notifyPlaybackEvent(PlayerEvent.NewVideoPlay);
                    if (pendingTrackChange) {
                        pendingTrackChange = false;
                    }
                    playTrack(next);

                }

                break;
            default:
                break;
        }
}

 /**
  * Taken from the application class; createMediaSource uses it for DASH and HLS, and onCreate sets
  * it only when the fragment has arguments.
  */
 private DataSource.Factory getDataSourceFactory() {
        return ((AppClass) getActivity().getApplication()).createDataSourceFactory();}

    /**
     * Reports completion, which releases the player and, for local video, starts the next item in
     * the list.
     */
    private void onVideoCompleted() {
        final long videoDuration = player == null ? 0 : player.getCurrentPosition();

        notifyPlaybackEvent(PlayerEvent.VideoCompleted);
    }

    // picks the media source factory from the inferred content type
    private MediaSource createMediaSource(Uri uri, String extension) {
        // An explicit extension such as "m3u8" becomes ".m3u8", so the type is inferred from it
        // instead of the URI.
        String lastPathSegment =
                !TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment();
        int type = Util.inferContentType(lastPathSegment);
        switch (type) {
            case C.TYPE_DASH:
            case C.TYPE_SS:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory()).createMediaSource(uri);
            case C.TYPE_OTHER:
                // Progressive media gets its own default factory with an app user agent, which
                // serves file, content and http URIs.
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                        getActivity(),
                        Util.getUserAgent(getActivity(), "HungamaPlay")
                );
                return new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }private synchronized void notifyPlaybackEvent(PlayerEvent event) {

        releasePlayer();
        switch (event) {
            case VideoCompleted:
                if (isLocked)
                    setLocked(false);
                handlePlaybackEvent(event);
                break;
            case NewVideoPlay:
                handlePlaybackEvent(event);break;
            case VideoError:
                handlePlaybackEvent(event);break;
            case EOF:
                handlePlaybackEvent(event);break;
            default:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlePlaybackEvent(event);
                    }
                });
                break;
        }
    }
/**
 * With no player, preparePlayer runs here and again at the end: the first call builds and the
 * second prepares media. With a player only the final call runs. The control view gets the offline
 * duration in between, and the path is stored as recent_path in the "pref" preferences.
 */
private void startPlayback(String url, long startPos){    if (player == null) {
            preparePlayer(url);
        }
        if (playerView != null && playerView.getPlaybackControlView() != null) {
            long offLineDuration = getOfflineDuration();
            playerView.getPlaybackControlView().setOfflineDuration(offLineDuration);
        }
        startPosition = startPos;
        // VideoFragment's "recent" row reads the last video opened from here.
        if (getActivity() != null) getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("recent_path", url).apply();

        preparePlayer(url);}
    /**
     * Back navigation errors are swallowed, so an error event can't crash while the activity is
     * closing.
     */
    private void navigateBack() {
        try {
            activity.onBackPressed();
        }
        catch (Exception ignore) {}
    }
/**
 * Saves playWhenReady and the window index. The position is kept only for a dynamic window;
 * otherwise resumePosition is unset, and playTrack later replaces it with the track start.
 * Detaching the gesture listener stops touches from reaching a released player.
 */
private void releasePlayer(){    if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            resumeWindowIndex = player.getCurrentWindowIndex();
            resumePosition = -9223372036854775807L;
            Timeline timeline = player.getCurrentTimeline();
            if (timeline != null && !timeline.isEmpty() && timeline.getWindow(resumeWindowIndex, timelineWindow).isDynamic) {
                resumePosition = player.getCurrentPosition();
                
            }
            player.release();
            player = null;
            trackSelector = null;

            if(controllerLayout!=null)
                controllerLayout.setOnTouchListener(null);
        }}
    /**
     * Returns true when system settings may be written. On API 23 and above without the grant, it
     * opens the system screen once (request code 1111), sets isWriteSettingsRequested and returns
     * false. Later calls return false until the flag is cleared in onStart.
     */
    private boolean ensureWriteSettingsPermission() {
        if(isWriteSettingsRequested) return false;

        if (Build.VERSION.SDK_INT >= 23)
            if (!Settings.System.canWrite(getActivity().getApplicationContext()))

            {
                isWriteSettingsRequested=true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (getActivity() != null) getActivity().startActivityForResult(intent, 1111);
 return false;
            }
            else
                return true;
        // Reached below API 23, where writing settings needs no runtime grant.
        return true;
    }

    /**
     * Local video shows previous and next buttons but not the seek buttons.
     */
    private void applyLocalVideoDefaults() {
        if (contentType == ContentType.LOCAL_VIDEO) {
            isPlaylistNavigationEnabled = true;
            isSeekEnabled = false;
        }
    }

    /**
     * Needs a non-null playlist; matches isPlaylistNavigable.
     */
    private boolean isLocalPlaylistMode() {
        if (contentType == ContentType.LOCAL_VIDEO && hasMultiplePlaylistItems()) {
            return true;
        }
        return false;
    }
    /**
     * Changes only the player's volume and needs a player; the stored level lets unmute restore
     * it.
     */
    private void muteAudio(){
        isMuted = true;
        savedVolume = player.getVolume();
        player.setVolume(0.0F);
        Toast.makeText(getActivity(), "Sound Off", Toast.LENGTH_SHORT).show();

    }
    private void unmuteAudio(){
        isMuted = false;
        player.setVolume(savedVolume);
        Toast.makeText(getActivity(), "Sound On", Toast.LENGTH_SHORT).show();

    }
    /**
     * Root clicks go to onClick, which reacts only to the unlock icon; the system UI listener only
     * logs fullscreen changes.
     */
    private void setupRootAndUnlock() {
        rootLayout = (RelativeLayout) getView().findViewById(R.id.root);

        rootLayout.setOnClickListener(this);

        rootLayout.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                DebugLog.debug(TAG, "onSystemUiVisibilityChange Full Screen visibility : " + ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) + "  " + "showBars : " + areBarsHidden);
            }
        });

        /*play unlock*/
        ((ImageButton) getView().findViewById(R.id.iv_play_unlock)).setOnClickListener(this);
    }

    private boolean isPlaylistNavigable() {
        return contentType == ContentType.LOCAL_VIDEO && hasMultiplePlaylistItems();
    }

    /**
     * The flag does double duty: it shows or hides the lock button and is passed as the portrait
     * flag to toggleControllerVisibility, so true shows hidden controls and false hides them.
     */
    @SuppressLint("InlinedApi")
    private void setLockVisible(boolean lock) {
            if (lock)
                lockButton.setVisibility(View.VISIBLE);
            else
                lockButton.setVisibility(View.GONE);
      updateControllerVisibility(lock);
    }

    private void showLockButton() {

        setLockVisible(true);
    }

    /**
     * A dialog that can't be dismissed without choosing; OK backs out of the player.
     */
    private void showUnsupportedOsError() {
        AlertBuilder builder = new AlertBuilder(activity);

        builder.setTitle(getString(R.string.lbl_error));

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.onBackPressed();
            }
        };

        builder.setPositiveButton(getString(R.string.lbl_ok), okListener);

        builder.setCancelable(false);

        builder.setCanceledOnTouchOutside(false);

        builder.setView(createAlertView(getString(R.string.lbl_incompatible_os_to_play_video)));

        builder.show();
    }
    /**
     * The flag means "controls visible". While locked, the lock button is made visible and the
     * unlock icon shows only when the flag is true. While unlocked, the unlock icon is hidden. The
     * controller is shown and brought to front only when visible and unlocked; this method never
     * hides it.
     */
    private void setControlsVisibility(boolean portrait){
        if (getView() == null) {
            return ;
        }
        controllerLayout = getView().findViewById(R.id.play_controller_lyt);
        if (isLocked) {
            if (portrait) {
                getView().findViewById(R.id.iv_play_unlock).setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.VISIBLE);
            }
            else {
                getView().findViewById(R.id.iv_play_unlock).setVisibility(View.GONE);
                lockButton.setVisibility(View.VISIBLE);

            }
        } else {
            getView().findViewById(R.id.iv_play_unlock).setVisibility(View.GONE);
        }
        if(portrait&&!isLocked )
        {controllerLayout.setVisibility(View.VISIBLE);
            controllerLayout.bringToFront();
            controllerLayout.setFocusable(true);
        }
    }
   
    /**
     * Turns on the drawing cache, copies its bitmap, then disables and destroys the cache, so the
     * caller gets a bitmap that outlives it.
     */
    public static Bitmap captureViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bmp;
    } private void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    /**
     * Uses the application context, so a toast can still show after the activity has gone.
     */
    private void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    // playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Mirrors the player's intent to play; PositionTask counts ticks only while it is true.
        if (!playWhenReady)
            isPlaying = false;
        else
            isPlaying = true;
        switch (playbackState) {
            case 1:
                lastBufferingTime = System.currentTimeMillis();
                bufferingBar.setVisibility(View.VISIBLE);
                isBuffering = false;
                break;
            case 2:
                bufferingBar.bringToFront();
                bufferingBar.setVisibility(View.VISIBLE);
                isBuffering = false;
                break;
            case 3:
                System.currentTimeMillis();
                // Audio focus is requested again each time the player becomes ready, for the music
                // stream with permanent gain.
                audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                long durationReady = player.getDuration();
                bufferingBar.setVisibility(View.GONE);
                isBuffering = false;
                playerView.getPlaybackControlView().setPlayIcon(isPlayWhenReady());
                setControlsVisible(false);
                // Keeps stop-after-current in line with seeks: duration 300000 ms at position
                // 120000 ms restarts the timer at 180000 ms.
                if (isPendingPlay) {
                    cancelSleepTimer();
                    startSleepTimer(player.getDuration() - player.getCurrentPosition());
                }
                break;
            case 4:
                // On end, the controls are hidden and the lock button shown before completion
                // releases the player and moves on.
                setControlsVisibleState(false);
                showLockButton();
                setControlsVisibility(false);
                onVideoCompleted();
                isBuffering = true;
                break;
            default:
                break;
        }
        updateTrackButtons();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // Toggled on every call, not read from the argument, so it stays correct only while
        // callbacks alternate between shown and hidden.
        areBarsHidden = !areBarsHidden;
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // Hidden controls hide the system UI and attach the gesture listener, when a player
            // exists; shown controls detach it so taps reach the buttons.
            getView().findViewById(R.id.hori_controller).setVisibility(View.GONE);
            activity.hideSystemUi();
            if (touchListener != null) {
                if (controllerLayout != null) {
                    if (player != null) {
                        controllerLayout.setOnTouchListener(touchListener);
                    }
                }
            }
        } else {
            getView().findViewById(R.id.hori_controller).setVisibility(View.VISIBLE);
            activity.showSystemUi();
            if (touchListener != null) {
                if (controllerLayout != null) {
                    controllerLayout.setOnTouchListener(null);
                }
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }



    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateTrackButtons();
        // Checks run only for a new group array; each unsupported type gives one long toast.
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToastResource(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToastResource(R.string.error_unsupported_audio);
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        // Every error is logged first; only renderer errors that are decoder setup failures get a
        // specific message.
        ErrorLogger.log(e, e.getMessage(), getActivity());
        // type 1: renderer error
        if (e.type == 1) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder could be chosen. The cause then tells a failed
                // decoder query from a missing secure or plain decoder for the MIME type. A named
                // codec was found but failed to start.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                }
            }
        }
        if (errorString != null)
            showToast(errorString);
        // The EOF event releases the player and leaves the screen; needsMediaSource is set so any
        // later prepare builds a new source.
        notifyPlaybackEvent(PlayerEvent.EOF);
        needsMediaSource = true;
        updateTrackButtons();
        showLockButton();
    }

    /**
     * Writes JPEG at quality 90 into the media folder under the given name; write and close errors
     * are swallowed, and the stream is closed in finally.
     */
    public void saveScreenshot(final Bitmap bmp, final String filename) {
        final String path = MediaUtils.getSavedFolderPath() + "/" + filename;
        File file = new File(path);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (fOut != null) fOut.close();
            } catch (Exception e){}
        }
        Toast.makeText(getActivity(), "Screen shot saved at "+path, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeekProcessed() {
    }

/**
 * Returns false, so the live branches in getTotalDuration and handleSeekSwipe don't run.
 */
private boolean isLiveContent() {
        return false;
    }
    /**
     * 0 without a player, so gesture code can read it at any time.
     */
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return player == null ? 0 : player.getBufferedPosition();
    }

    /**
     * Returns 0 without a player. A negative duration, reported while the length is unknown, falls
     * back to the offline duration.
     */
    public long getTotalDuration() {

        if (player == null) {
            return 0;
        } else if (isLiveContent()) {
            long buffered = System.currentTimeMillis() - 0 + getBufferedPosition();
            return buffered;
        } else {
         if(player.getDuration() < 0)return getOfflineDuration();
            return player.getDuration();
        }
    }

    /**
     * After forcing portrait, the listener waits until the device is physically in portrait and
     * then turned to landscape, and only then lets the sensor choose again.
     */
    public void switchToPortrait() {
        playerView.getPlaybackControlView().updateFullscreenButton(true, true);
        playerView.getPlaybackControlView().hide();
        playerView.getPlaybackControlView().setPortrait(true);
        playerView.getPlaybackControlView().setPrevNextVisible(isPlaylistNavigationEnabled);
        orientationState = OrientationMode.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null)
            setupOrientationListener(true);
        else
            orientationListener.enable();
    }

    /**
     * Counts down in one-second ticks, shows the minutes and seconds left within the hour, and
     * finishes the activity when it ends. A 900000 ms timer first shows "15:00".
     */
    void startSleepTimer(long millis) {
        cancelSleepTimer();
        sleepTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                getActivity().finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                long minutes = unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished));
                long seconds = unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished));
                timerText.setText("" + String.format("%02d:%02d", minutes, seconds));
            }
        };
        sleepTimer.start();
    }

    /**
     * The track start in seconds becomes both start and resume positions in milliseconds, so 30
     * becomes 30000; the content type is always set to local video.
     */
    public void setLocalVideoStart() {
        resumePosition = startPosition = currentTrack.getStartSeconds() * 1000L;
        contentType = ContentType.LOCAL_VIDEO;
    }

    /**
     * Needs a non-null playlist.
     */
    public boolean hasMultiplePlaylistItems() {
        return playlist.size() > 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Requires a VideoPlayerActivity host. The shared cookie manager is installed only when it
     * isn't already the default, and the orientation listener starts watching for landscape.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    this.activity = (VideoPlayerActivity) context;

        // The application context outlives the activity and is used for the player and toasts.
        appContext = getActivity().getApplicationContext();
        playWhenReady = true;
        timelineWindow = new Timeline.Window();
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        setHasOptionsMenu(true);
        enableLandscapeWatch();
    }
    public boolean isPlayWhenReady() {
        return player == null ? false : player.getPlayWhenReady();
    }
    public boolean canWriteSettings() {
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getActivity().getApplicationContext());
    }
    /**
     * Ignores null. Sets the track, resets start and resume positions to its start, then loads it;
     * the buffering bar shows until the player reports ready.
     */
    public void playTrack(Track song) {
        if (song == null) return;
        if(bufferingBar != null) bufferingBar.setVisibility(View.VISIBLE);
        this.currentTrack = song;
        setLocalVideoStart();
        loadCurrentTrack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no data source factory exists, so DASH and HLS sources can't be built.
        if(getArguments() != null) dataSourceFactory = getDataSourceFactory();
    }

    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    /**
     * Returns 0 when the call throws, as it does with no player.
     */
    public int getBufferedPercentage(){       try{ return player.getBufferedPercentage();}catch (Exception e){e.printStackTrace();}
        return 0;
    }

    /**
     * Passing the hidden flag shows the controls when hidden and hides them when shown.
     */
    public void toggleSideBar() {
        DebugLog.debug(TAG, " toggleSideBar( ) bars hidden ? " + areBarsHidden);
        setControlsVisible(areBarsHidden);
    }
    /**
     * Clears the buffering bar and the start position, then acts on the event. A finished local
     * video plays the next item, wrapping to the first. An EOF leaves the screen.
     */
    public void handlePlaybackEvent(PlayerEvent event) {
        if(bufferingBar.getVisibility() == View.VISIBLE) bufferingBar.setVisibility(View.GONE);
        startPosition = 0;
        switch (event) {
            case VideoCompleted:
                if (contentType == ContentType.LOCAL_VIDEO) {
                    // If the current id isn't in the list, findNextTrack returns null and
                    // playTrack does nothing.
                    playTrack(findNextTrack("" + currentTrack.getId()));
                }
                break;
            case VideoError:
                ErrorReporter.report();
                break;
            case EOF:
                navigateBack();
                break;
            case DRMInitializationFailed:
                ErrorReporter.report();
                break;
            default:
                break;
        }
    }
/**
 * Starts the position timer if none is running, then plays currentTrack from startPosition.
 * Nothing plays while playlist is null. At Util.SDK_INT 23 or lower, an existing player is
 * released first, so a fresh one is built.
 */
public void loadCurrentTrack(){            ensurePositionTimer();
            currentTrack.getPath();
        if (Util.SDK_INT <= 23) {
            if (player != null) {
                if (player != null) {
                    releasePlayerQuietly();
                 if(playlist != null)
                    startPlayback(currentTrack.getPath(), startPosition);
            }
                return ;
            }
        }
        if(playlist != null)
         startPlayback(currentTrack.getPath(), startPosition);}
    /**
     * Seeks only while playWhenReady is set; a paused player ignores the seek.
     */
    public void seekTo(long seekPosition) {
        if (isPlayWhenReady()) {
            player.seekTo(seekPosition);
        }
    }

    public void applyBrightness(int progress) {
    }

    public void restoreVolume(int progress)
    {
    }

    /**
     * Sets the landscape watch and enables the listener, building it on first use.
     */
    public void enableLandscapeWatch() {
        orientationState = OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null)
            setupOrientationListener(true);
        else
            orientationListener.enable();
    }

    @Override
    public View onCreateView(LayoutInflater fragmentInflat, ViewGroup vg, Bundle savedInstanceState) {
        // adReceiver is registered for two actions. All three receivers are unregistered in onDestroyView.
        View view = fragmentInflat.inflate(R.layout.hungama_player_fragment, vg, false);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getActivity().getSharedPreferences("Subtitle", Context.MODE_PRIVATE);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(adReceiver, new IntentFilter("InStreamVideoAdsTab"));
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(adReceiver, new IntentFilter("InStreamVideoAds"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver( lockReceiver, new IntentFilter("LockReceiver"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver( notificationReceiver, new IntentFilter("GAReceiver"));
        }
        return view;
    }

    /**
     * Starts the once-per-second timer only when neither it nor its task exists.
     */
    public void ensurePositionTimer() {
        if (positionTimer == null && positionTask == null)
            startPositionTimer();
    }

    /**
     * PositionTask calls this on each tick.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }@Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending timer from finishing the activity after the fragment is
        // gone.
        cancelSleepTimer();
    }
    @Override
    public void onDestroyView() {
        // Focus is abandoned before the player is released, so other apps regain audio.
        if (audioManager != null){
            audioManager.abandonAudioFocus(this);
            audioManager.unloadSoundEffects();
        }
        clearPendingState();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(adReceiver);
        releaseCache();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lockReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
        }
     catch (Exception ignore) {}
        releasePlayerQuietly();
        // The position timer's thread ends with the view; the next view starts a new one.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        positionTask = null;
        super.onDestroyView();
        }
    /**
     * Cancels only; the reference stays until startSleepTimer replaces it.
     */
    void cancelSleepTimer() {
        if (sleepTimer != null)
            sleepTimer.cancel();
    }private void clearPendingState() {
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Stops sensor updates once the fragment leaves its activity.
        disableOrientationListener();
    }

    /**
     * Runs on the timer thread through PositionTask. It cancels the task and timer and clears
     * both. It starts a new pair only when the counter hit a positive target and the player is
     * ready; otherwise the timer stays stopped until ensurePositionTimer runs again.
     */
    public void restartPositionTimer() {
        if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
        }
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        if (ticksSinceCheck == ticksTarget && ticksTarget > 0) {
            if(contentType != ContentType.PURCHASED && contentType != ContentType.EPISODE);
            ticksSinceCheck = 0;
            // 3: ready
            if (player.getPlaybackState() == 3) {
                startPositionTimer();
            }
        }
    }

    public void releaseCache() {
        // Clears the app settings cache when the view is destroyed.
        AppComponent.get().settings().clearCache();
    }public void onPlaybackTick() {
    }  public void countBackwardSeek() {
        backwardSeekCount++;
    }
/**
 * Runs once a second on the Timer's own thread, after a one-second delay.
 */
private class PositionTask extends TimerTask {
        @Override
        public void run() {
            if (isPlaying) {
                ticksSinceCheck++;
                tickCount++;
                totalTicks++;
                String t = String.valueOf(tickCount);
                DebugLog.logTick("test----------------->", t);
                if (ticksSinceCheck == ticksTarget) {
                    restartPositionTimer();
                }
                onPlaybackTick();
            }
            cancelHideTimer();
        }
    }

    public void countForwardSeek() {
        forwardSeekCount++;
    }
    /**
     * With write permission, switches brightness to manual mode, reads the system level, and
     * prefers a positive stored level, which it applies. It sets brightnessPercent from that
     * level: 128 gives 128 * 1000 / 255 = 501. It then reads stream volume: 7 of 15 gives
     * volumePercent 466.
     */
    public void syncVolumeAndBrightness() {
        if (canWriteSettings())
        {
            ContentResolver contentResolver = getActivity().getContentResolver();
            try
            {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                savedBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                currentBrightness = AppComponent.get().settings().brightnessStore().getBrightness();
                if (currentBrightness <= 0)
                    currentBrightness = savedBrightness;
                else
                    setSystemBrightness();
                brightnessPercent = (currentBrightness * 1000) / 255;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mediaVolume = currentVolume;
        volumePercent = (mediaVolume * 1000) / maxVolume;
        if (mediaVolume <= 0)
        {
            mediaVolume = currentVolume;
        }else
            adjustSystemVolume(mediaVolume, mediaVolume);
    }public void setFullscreenLayout() {
        // Makes the root layout fill its parent.
        FrameLayout.LayoutParams playerViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayout.setLayoutParams(playerViewParams);
    }
    public long getOfflineDuration() {
        // The stored offline duration is used only while the player reports a negative duration;
        // otherwise this returns 0.
        long offlineDur = player != null && player.getDuration() < 0  ? offlineDuration : 0;
        return offlineDur;
    }

    public void setNormalLayout() {
        // Same full-size layout as setFullscreenLayout, and it also turns off ads in the control
        // view.
        FrameLayout.LayoutParams playerViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.getPlaybackControlView().setAdsEnabled(false);
        playerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        rootLayout.setLayoutParams(playerViewParams);
    }
    public void startPositionTimer() {
        // Each call creates a new Timer thread; ensurePositionTimer and onDestroyView keep to one
        // at a time.
        positionTimer = new Timer();
        positionTask = new PositionTask();
        positionTimer.schedule(positionTask, 1000, 1000);
    }
    public void disableOrientationListener() {
        if (orientationListener != null)
            orientationListener.disable();
    }
    /**
     * Hours appear only when nonzero: 3723000 ms gives "1:02:03" and 75000 ms gives "01:15". A new
     * formatter is created on each call.
     */
    public String formatTime(int milliseconds) {
        long totalSeconds = milliseconds / 1000;

        long hours = totalSeconds / 3600;

        long minutes = milliseconds % (1000 * 60 * 60) / (1000 * 60);
        long seconds = milliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000;
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        timeBuilder.setLength(0);

        final Object[] timeArgs = new Object[5];
        boolean useHours = false;
        if (hours > 0) {
            useHours = true;
            timeArgs[0] = hours;
            timeArgs[1] = minutes;
            timeArgs[2] = seconds;
        } else {
            timeArgs[0] = minutes;
            timeArgs[1] = seconds;
        }

        return useHours ? timeFormatter.format("%d:%02d:%02d", timeArgs).toString() : timeFormatter.format("%02d:%02d", timeArgs).toString();
    }
    // pause
    @Override
    public void onPause() {
        // Pauses only a playing player, stops phone-state updates, stops tick counting and resets
        // tickCount.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
        super.onPause();
        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        isPlaying = false;
        if (!isBuffering)
            isBuffering = true;
        tickCount = 0;
    }

    @Override
    public void onResume() {
        // Unlocks and hides the unlock icon, so the player returns unlocked.
        isPlaying = true;
        if(getView().findViewById(R.id.iv_play_unlock).getVisibility() == View.VISIBLE)getView().findViewById(R.id.iv_play_unlock).setVisibility(View.GONE);
        if (isLocked) {
            setLocked(false);
        }

        super.onResume();
    }
    /**
     * Sets the controls without touching the lock button, unlike setControlsVisible.
     */
    public void setControlsVisibleState(boolean visible) {
        setControlsVisibility(visible);
        areBarsHidden = !visible;
    }
    /**
     * Hooks the music-control callbacks and tablet layout into the player view.
     */
    public void initPlaybackControls() {
        playerView.getPlaybackControlView();
        playerView.getPlaybackControlView().updateFullscreenButton(true, false);
        setNavigationVisible(true);
        playerView.setMusicPlayerControls(this);
        playerView.setTablet(true);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag lets a new write-settings request happen after returning from the
        // system screen; volume and brightness are then read again.
        isWriteSettingsRequested=false;
        syncVolumeAndBrightness();
    }

    public void setNavigationVisible(boolean visible) {
        if (playerView != null)
            if (visible)
                playerView.getPlaybackControlView().subtitleButton.setVisibility(View.GONE);
            else
                playerView.getPlaybackControlView().subtitleButton.setVisibility(View.GONE);
    }

    @Override
    public void onFullscreenClick() {
        try {
        // Requests the opposite orientation to the current one, then applies the matching control
        // layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(LANDSCAPE_ORIENTATION);
            switchToLandscape();
        }  else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(PORTRAIT_ORIENTATION);
            switchToPortrait();
        }
        }
        catch (Exception e) {
            e.printStackTrace();
        }    }

    /**
     * Updates the controls for landscape and turns the orientation listener off, so a landscape
     * request stays in force.
     */
    public void switchToLandscape() {
        playerView.getPlaybackControlView().updateFullscreenButton(true, false);
        playerView.getPlaybackControlView().hide();
        playerView.getPlaybackControlView().setPortrait(false);
        playerView.getPlaybackControlView().setPrevNextVisible(isPlaylistNavigationEnabled);

        if (getActivity() != null) {
            Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int windowHeight = display.getHeight();
            orientationListener.disable();
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lock button locks the player: controls and the lock button hide, and only the unlock
        // icon stays.
        lockButton = (ImageButton) getView().findViewById(R.id.iv_play_lock_new);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocked(true);
            }
        });

        // "pos" is read as the resume position; without current_track the first item plays.
        // setLocalVideoStart then overwrites resumePosition with the track's start.
        Bundle bundle = getArguments();
        // Needs a "music_video_list" argument; with no current track, its first item is used.
        if (bundle != null) {
            playlist = (List<Track>) bundle.getSerializable("music_video_list");
            resumePosition = bundle.getInt("pos", 0);
            currentTrack = (Track) bundle.getSerializable("current_track");
            if(currentTrack == null)
            currentTrack = playlist.get(0);
            setLocalVideoStart();
        }
        // The view must exist before loading, because preparePlayer attaches the player to it.
        initPlayerView();
        // Below Jelly Bean an error dialog is shown instead of playing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showUnsupportedOsError();
        } else {
            loadCurrentTrack();
        }

        if (isLiveContent())
            setControlsVisible(false);

        setupClickListeners();
    }
    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Only the unlock icon is handled; other root clicks do nothing.
        switch (v.getId()) {
            case R.id.iv_play_unlock:
                setLocked(false);
                break;
            default:
                break;
        }
    }public void setLocked(boolean locked) {
        isLocked = locked;
        setControlsVisible(true);
    }
public void setControlsVisible(boolean visible) {
        setControlsVisibility(visible);
        // The lock button shows only for visible controls in the unlocked state.
        setLockVisible(visible && !isLocked);
        areBarsHidden = !visible;
    }
@Override
public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        // Portrait uses the fullscreen layout, landscape the normal one, each followed by its
        // control switch.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setFullscreenLayout();
                switchToPortrait();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setNormalLayout();
                switchToLandscape();
                break;default:
                break;
        }}
    @Override
    public void onNext() {
        playNext();
    }
    @Override
    public void onPrevious() {
        playPrevious();
    }
    @Override
    public void onSubtitleClick() {
        onSubtitleRequested();
    }
    @Override
    public void onRewind() {

    }
    @Override
    public void onFastForward() {

    }
    public void onSubtitleRequested() {
    }
    public void onSettingsRequested() {
    }
    public void onBackwardRequested() {
    }
    public void onForwardRequested() {
    }
    public void onPreviousRequested() {
    }
    public void onNextRequested() {
    }public void onLanguageChanged() {
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onAudioFocusChange(int focusChange) {

        // Both kinds of loss pause playback; both kinds of gain resume it; other changes, such as
        // ducking, do nothing.
        switch (focusChange) {
            case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
            case (AudioManager.AUDIOFOCUS_LOSS):
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playerView.getPlaybackControlView().setPlayIcon(false);
                }
                break;
            case (AudioManager.AUDIOFOCUS_GAIN):
            case (AudioManager.AUDIOFOCUS_GAIN_TRANSIENT):
                if (player != null) {
                    player.setPlayWhenReady(true);
                    playerView.getPlaybackControlView().setPlayIcon(true);
                }
                break;
            default:           }

    }

    /**
     * Applies the bar's float value directly as playback speed, so 1.5 plays at 1.5 times normal
     * speed; it needs a live player.
     */
    public class SpeedDialog extends Dialog {
        BubbleSeekBar speedBar;
        public SpeedDialog(Activity a) {
            super(a);
        }
        @Override
        public void dismiss() {
            super.dismiss();
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_speed_change);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            speedBar = (BubbleSeekBar) findViewById(R.id.speed_bubble);
            speedBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    PlaybackParameters playbackParameters = new PlaybackParameters(progressFloat);
                    player.setPlaybackParameters(playbackParameters);
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                } @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {

                }
            });
            ((ImageView) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
    /**
     * Each option first clears stop-after-current. Preset times are multiples of 300000 ms, so 3 *
     * 300000 is 15 minutes. "Stop current" sets the flag and times the rest of the track.
     */
    public class SleepTimerDialog extends Dialog implements android.view.View.OnClickListener{
        public SleepTimerDialog(Activity a) {
            super(a);
        }
        @Override
        public void dismiss() {
            super.dismiss();
            }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_timer_change);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((ImageView) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.txt_off).setOnClickListener(this);
            findViewById(R.id.txt_15).setOnClickListener(this);
            findViewById(R.id.txt_30).setOnClickListener(this);
            findViewById(R.id.txt_45).setOnClickListener(this);
            findViewById(R.id.txt_60).setOnClickListener(this);
            findViewById(R.id.txt_stop_current).setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            isPendingPlay = false;
            switch (v.getId()) {
                case R.id.txt_off:
                    cancelSleepTimer();
                    // Turning the timer off also resets the label that the countdown writes into.
                    timerText.setText("TIMER");
                    break;
                case R.id.txt_15:
                    startSleepTimer(3  * 300000L);
                    break;
                case R.id.txt_30:
                    startSleepTimer(6 * 300000L);
                    break;
                case R.id.txt_45:
                    startSleepTimer(9 * 300000L);
                    break;
                case R.id.txt_60:
                    startSleepTimer(12 * 300000L);
                    break;
                case R.id.txt_stop_current:
                    isPendingPlay = true;
                    long currentDuration = player.getDuration() - player.getCurrentPosition();
                        startSleepTimer(currentDuration);
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }
    /**
     * One dialog for volume (true) or brightness (false). The volume bar sets the music stream
     * directly. The brightness bar writes system brightness and is wired only with write
     * permission. Releasing either bar runs syncVolumeAndBrightness again.
     */
    public class VolumeBrightnessDialog extends Dialog{
        SeekBar levelBar;boolean isVolumeMode;
        public VolumeBrightnessDialog(Activity a, boolean b) {
            super(a);
            isVolumeMode = b;
        }
        @Override
        public void dismiss() {
            super.dismiss();
        }@Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_sound_change);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            levelBar = (SeekBar) findViewById(R.id.volume_slider);
            if(isVolumeMode)
                ((TextView)findViewById(R.id.txt_title)).setText("Volume");
            else
                ((TextView)findViewById(R.id.txt_title)).setText("Brightness");
            if (isVolumeMode)
            {
                // Uses the fragment's audioManager, which syncVolumeAndBrightness sets in onStart.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                levelBar.setProgress(currentVolume);
                levelBar.setMax(maxVolume);
                levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Flags of 0 set the volume without showing the system volume UI.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        syncVolumeAndBrightness();
                    }
                });
            }
            else
            {
                if (canWriteSettings())
                {
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    try
                    {
                        // Brightness mode is forced to manual so the written value takes effect.
                        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        savedBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                        DebugLog.logValue("brightness",savedBrightness+"");
                        levelBar.setMax(255);
                        levelBar.setProgress(savedBrightness);
                        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                            }
                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                syncVolumeAndBrightness();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            ((ImageView) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }}
