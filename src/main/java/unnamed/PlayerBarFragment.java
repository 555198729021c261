/*
 * Shows a compact player bar for a shared playback service and lets other screens change that
 * service's queue. onStart calls onServiceConnected when MediaPlaybackService.serviceInstance
 * exists, which stores the instance in playerService and registers this fragment as a playback and
 * player event listener; the service's callbacks then refresh the play button, seek bar, title,
 * artwork and favorite view, and are passed on to the full player fragment when one exists. Public
 * methods such as playNow, playNowAt, playNext, addToQueue and removeQueueIndex change the queue,
 * sharing the startIndex and currentTrack fields between calls. Broadcasts keep the bar in step
 * with the rest of the app, and the host activity's mini_music_player container is shown while the
 * queue is non-empty and hidden otherwise. onAttach must set hostActivity before onCreate and
 * bindViews use it.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.CustomVIew.CustomAllFavoriteView;
import com.zenneren.allvideoplayerformate.Ui.FullMusicPlayerActivity;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.MediaType;
import com.zenneren.allvideoplayerformate.player.PlayerService;

import java.util.ArrayList;
import java.util.List;

public class PlayerBarFragment extends Fragment implements View.OnClickListener, PlayerService.PlaybackEventListener, PlayerService.PlayerEventListener {

    /**
     * Set in onAttach; used to find the mini_music_player container, to register and unregister
     * receivers, to send broadcasts and to show toasts.
     */
    private FragmentActivity hostActivity;
    /**
     * Snapshot of the service's current track, taken in playNowInternal and addToQueue;
     * setPlayerQueue puts it back as the current track after appending, and onDestroyView clears
     * it.
     */
    Track currentTrack = null;
    /**
     * Used only to post resumeDelayed one second after the service connects while it is playing.
     */
    private Handler handler = new Handler();
    private SeekBar progressSeekBar;
    /**
     * Static, so it is shared by every instance of this fragment and lives beyond one fragment
     * until onDestroyView sets it to null.
     */
    public static TextView titleTextView;
    private RelativeLayout playerBarHandle;
    /**
     * Position in a multi-track list where playNow should begin; playNowAt sets it,
     * playNowInternal and playNowHelper read it, and it goes back to 0 once the queue loads, on
     * the single-track path, or when an exception is caught.
     */
    int startIndex = 0;

    private ImageButton playButton;
    private LinearLayout textContainer;
    private QueueUpdateReceiver queueUpdateReceiver;
    /**
     * All three are set to empty strings in onCreate and are used as toast texts in the queue
     * methods.
     */
    private String trackMessage, queueMessage, emptyMessage;
    /**
     * Set to true when a song change starts or playNowHelper runs; set back to false by
     * onTrackStarted, onTrackFinished, onQueueFinished and onPlaybackError.
     */
    boolean playerLoading = false;
    private String songsAddedAsNextText;
    /**
     * These tags are passed to setImageIcon, which sets only the image resource, so they are not
     * stored on the view.
     */
    public static int playIconTag = 1000, pauseIconTag = 1001,
            stopIconTag = 1002, repeatIconTag = 1003;
    /**
     * Registered once in bindViews and unregistered in onDestroy.
     */
    private PlayStateReceiver playStateReceiver;

    /**
     * Null until onServiceConnected assigns the service instance, and null again after
     * onServiceDisconnected.
     */
    public PlayerService playerService = null;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only listens
     * while the fragment is resumed.
     */
    private HeadsetPlugReceiver headsetPlugReceiver;
    private View rootView;
    private CustomAllFavoriteView favoriteMiniPlayer;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment.
     */
    public PlayerBarFragment() {
        new ArrayList<>();
    }

    /**
     * Looks up the views of the inflated layout and attaches click listeners. It also hides the
     * host's mini player container, which stays hidden until updatePanelVisibility finds a
     * non-empty queue.
     */
    private void bindViews(View view) {
        favoriteMiniPlayer = view.findViewById(R.id.favorite_mini_player);
        favoriteMiniPlayer.setTintColor(R.color.white);

        playerBarHandle = view.findViewById(R.id.main_player_bar_handle);

        // Hide mini player
        hostActivity.findViewById(R.id.mini_music_player).setVisibility(View.GONE);

        playerBarHandle.setOnClickListener(this);
        progressSeekBar = view.findViewById(R.id.main_player_bar_progress_bar_seek_bar_handle);
        titleTextView = view.findViewById(R.id.main_player_bar_text_title_handle);
        titleTextView.setSelected(true);

        textContainer = view.findViewById(R.id.main_player_bar_text_container_handle);
        playButton = view.findViewById(R.id.main_player_bar_button_play_handle);

        // Progress arrives as a percentage in onProgressUpdate. With a maximum of 99, a value of
        // 50 fills just over half the bar, and 100 is clamped to a full bar.
        progressSeekBar.setMax(99);

        playButton.setOnClickListener(this);

        textContainer.setOnClickListener(this);

        // The null check stops a second registration when the view is created again for the same
        // fragment instance. Any exception or error from registering is swallowed, which leaves
        // the bar without play state updates.
        try {
            if (playStateReceiver == null) {
                playStateReceiver = new PlayStateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("intent.action.play_state_changed");
                hostActivity.registerReceiver(playStateReceiver, intentFilter);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }

    }

    /**
     * Static lookup on the full player activity; it returns null when no full player exists, so
     * every caller here checks for null before forwarding.
     */
    private FullMusicPlayerFragment getFullPlayer() {
        return FullMusicPlayerActivity.getPlayerFragment();
    }

    /**
     * True only when a full player fragment exists and its viewCreated flag is set.
     */
    public boolean isFullPlayerOpen() {
        if (getFullPlayer() != null) {
            return getFullPlayer().viewCreated;
        }
        return false;
    }

    /**
     * Detaches from the service before the views are set to null, so service callbacks do not
     * reach views that no longer exist; onStart connects again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The name argument is ignored by onServiceDisconnected, so null is enough.
        onServiceDisconnected(null);

        playButton = null;
        progressSeekBar = null;
        rootView = null;
        DebugLog.log("PlayerBar PlayerService ::::::::::::::::: 1");
        playerService = null;
        textContainer = null;
        titleTextView = null;
        playerService = null;
        playerBarHandle = null;
        currentTrack = null;
    }

    /**
     * Reads the host's container on every call; returns false while the fragment is not attached.
     */
    private boolean isMiniPlayerVisible() {

        if (hostActivity != null) {
            int visibility = hostActivity.findViewById(R.id.mini_music_player)
                    .getVisibility();
            if (visibility == View.VISIBLE)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    private void clearOptionalViews() {

    }

    /**
     * startPlayback is the play button's selected flag, which updatePlayPauseIcon sets to true
     * while the play or repeat icon is shown. So a tap on the play icon calls play, and a tap on
     * the pause icon while the service is playing calls pause.
     */
    private void togglePlayPause(boolean startPlayback) {
        if (startPlayback || (playerService == null || !playerService.isPlaying())) {
            playerService.play();
        } else {
            playerService.pause();
        }
    }

    /**
     * Starts the full player activity only when a service is connected and the mode is not live
     * radio; in radio mode a tap does nothing. openQueue does not change the result.
     */
    private void openFullMusicPlayer(boolean openQueue) {
        if (playerService == null) {
            return;
        } else if (getPlayerMode() == MediaType.LIVE_STATION_RADIO) {
        } else {
            DebugLog.log("FullPlayer :::::::::::::::: openFullMusicPlayer      1");
            startActivity(new Intent(hostActivity, FullMusicPlayerActivity.class));
        }
    }

    public void closeFullMusicPlayer() {
        DebugLog.log("FullPlayer :::::::::::::::: closeFullMusicPlayer");
        if (isFullPlayerOpen()) {
            DebugLog.log("FullPlayer :::::::::::::::: closeFullMusicPlayer   1");
        }
    }

    /**
     * Clears the played and buffered parts of the bar and enables it again. In refreshAllViews it
     * runs after the updater is stopped or started, so the bar always ends up enabled there.
     */
    private void resetSeekBar() {
        DebugLog.debug("PlayerBarFragment", "CLEAR PLAYER");
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
        progressSeekBar.setEnabled(true);
    }

    /**
     * Marks the bar as loading and points the favorite view at the track that is about to play.
     */
    private void resetVariablesOnSongChange(Track track) {

        playerLoading = true;
        DebugLog.debug("PlayerbarFragment", "resetVariablesWhenSongChange isPlayerLoading:::" + playerLoading);
        updateFavoriteTrack(track);
    }

    /**
     * Unlike resetSeekBar, it leaves the enabled state alone and refreshes the title as well;
     * stopPlayback and playNowHelper use it.
     */
    private void resetProgress() {
        DebugLog.debug("PlayerBarFragment", "CLEAR PLAYER");
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
        updateTitle();
    }

    /**
     * Brings every view of the bar in line with the current state of the service.
     */
    private void refreshAllViews() {
        // The updater is stopped first and started again only for music that is playing, so paused
        // music and radio never receive progress updates from here.
        stopProgressUpdater();
        DebugLog.log("----mLiveRadioUpdater.detail==null---8 ");
        if (playerService != null && playerService.isPlaying()
                && playerService.getPlayMode() == MediaType.MUSIC) {
            startProgressUpdater();
        }
        resetSeekBar();
        updatePlayPauseIcon();
        updateLoadingIndicator();
        updateTitle();
        loadArtwork();
        clearOptionalViews();
        updateSeekBarVisibility();
        // false means no queue broadcast is sent; this refresh only updates the full player's
        // navigation buttons.
        refreshQueueState(false);
        updatePanelVisibility();
        if (playerService != null && playerService.getCurrentTrack() != null) {
            updateFavoriteTrack(playerService.getCurrentTrack());
        }
    }

    /**
     * Live radio has no favorite button. Every other mode, and a disconnected service, shows it.
     */
    private void updateFavoriteVisibility() {
        if (favoriteMiniPlayer == null) {
            return;
        }
        if (playerService != null && playerService.getPlayMode() == MediaType.LIVE_STATION_RADIO) {
            favoriteMiniPlayer.setVisibility(View.GONE);
        } else {
            favoriteMiniPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the seek bar even when no service is connected.
     */
    private void startProgressUpdater() {
        DebugLog.debug("PlayerBarFragment", "startProgressUpdater");
        if (playerService != null) {
            playerService.startProgressUpdates();
        }
        progressSeekBar.setEnabled(true);
    }

    /**
     * The bar is disabled only when a service is connected; without one it keeps its current
     * enabled state.
     */
    private void stopProgressUpdater() {
        if (playerService != null) {
            playerService.stopProgressUpdates();
            progressSeekBar.setEnabled(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the title does not shift
     * when switching between music and radio.
     */
    private void updateSeekBarVisibility() {
        if (playerService.getPlayMode() == MediaType.MUSIC) {
            if (progressSeekBar.getVisibility() != View.VISIBLE) {
                progressSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressSeekBar.getVisibility() != View.INVISIBLE) {
                progressSeekBar.setVisibility(View.INVISIBLE);
            }
        }
        updateFavoriteVisibility();
    }

    /**
     * Appends tracks to the service queue. A radio queue is stopped and cleared first so radio
     * entries and songs are never mixed. After the queue broadcast, the current track snapshot
     * taken by the caller is put back so the service stays on the song it was on.
     */
    private void setPlayerQueue(List<Track> mList) {
        if (playerService.getPlayMode() == MediaType.LIVE_STATION_RADIO) {
            stopPlayback();
            playerService.clearQueue();
        }
        playerService.addToQueue(mList);
        refreshQueueState(true);
        if (currentTrack != null)
            playerService.setCurrentTrack(currentTrack);
    }

    /**
     * Needs favoriteMiniPlayer bound and playerService connected; it passes the track's id, the
     * service's current index and the track itself to the favorite view.
     */
    private void updateFavoriteTrack(Track track) {
        favoriteMiniPlayer.setTag("PlayerBarFragment");
        favoriteMiniPlayer.update(track.getId(), playerService.getCurrentIndex(), track);
        favoriteMiniPlayer.setTintColor(R.color.white);
    }

    /**
     * Tells the full player that the queue changed and, for a new queue,
     * broadcasts the queue update.
     */
    private void refreshQueueState(boolean newQueue) {
        if (playerService == null) {
            return;
        }

        // Live radio has no queue navigation, so radio changes are not passed on and not
        // broadcast.
        if (getPlayerMode() == MediaType.LIVE_STATION_RADIO) {
            return;
        }

        if (getFullPlayer() != null) {
            getFullPlayer().updateNavigationButtons(false);
        }
        // This intent carries no extras, so this fragment's own QueueUpdateReceiver takes neither
        // of its branches when it arrives.
        if (newQueue) {
            hostActivity.sendBroadcast(new Intent("player.player_queue_updated"));
        }
    }

    /**
     * Maps the service state to the icon and the selected flag that togglePlayPause reads. PLAYING
     * shows stop for live radio and pause otherwise, unselected. COMPLETED with no next track, or
     * COMPLETED_QUEUE, shows repeat. Any other state shows play; both of these set the flag to
     * selected, so the next tap plays. Without a service or a current track, the icon stays as it
     * is.
     */
    private void updatePlayPauseIcon() {

        if (playerService == null)
            return;
        Track mCurrentTrack = playerService.getCurrentTrack();
        if (mCurrentTrack == null)
            return;
        MediaType playerMode = getPlayerMode();
        DebugLog.debug("PlayerbarFragment", "PlayerbarFragment updatePlayPauseIcon::::" + playerMode.name() + " State::" + playerService.getState());

        if (playerService.getState() == PlayerService.PlaybackState.PLAYING) {
            if (playerMode == MediaType.LIVE_STATION_RADIO) {
                setImageIcon(hostActivity, playButton, R.mipmap.icon_main_player_stop_white, stopIconTag);
            } else {
                setImageIcon(hostActivity, playButton, R.mipmap.icon_pause_new, pauseIconTag);
            }

            playButton.setSelected(false);
        } else if ((playerService.getState() == PlayerService.PlaybackState.COMPLETED &&
                !playerService.hasNext()) ||
                playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
            setImageIcon(hostActivity, playButton, R.mipmap.icon_main_player_repeat_white, repeatIconTag);
            playButton.setSelected(true);
        } else {
            setImageIcon(hostActivity, playButton, R.mipmap.icon_play_new, playIconTag);
            playButton.setSelected(true);
        }
    }

    /**
     * Shows the indeterminate bar only while the service instance reports INTIALIZED, which is the
     * state between choosing a track and starting it. In every other state the bar is hidden. The
     * state is read from the static service instance, which onServiceConnected also stores in
     * playerService.
     */
    private void updateLoadingIndicator() {
        ProgressBar indeterminateProgressBar = (ProgressBar) rootView.findViewById(R.id.pbPlayMiniPlayerHorizontal);
        // Before Lollipop the indeterminate drawable is tinted with a color filter; newer versions
        // leave the drawable as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            indeterminateProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.main_player_bar_progress_bar_progress1), PorterDuff.Mode.SRC_IN);

        if (playerService.isStopped()) {
            indeterminateProgressBar.setVisibility(View.INVISIBLE);
            if (MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED) {
                indeterminateProgressBar.setVisibility(View.VISIBLE);
            }
        } else if (playerService != null) {
            if (MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED) {
                indeterminateProgressBar.setVisibility(View.VISIBLE);
            } else {
                indeterminateProgressBar.setVisibility(View.INVISIBLE);
            }

        } else {
            indeterminateProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Update the artist and song title texts to reflect the current track.
     */
    private void updateTitle() {
        // Returns early while the fragment is detached, because the title is not needed then.
        if (getContext() == null || hostActivity == null) {
            return;
        }
        MediaType playerMode = getPlayerMode();

        String title = "", description = "";
        Track track = playerService.getCurrentTrack();
        if (track == null) {
            titleTextView.setText("");
            return;
        }

        // Music shows "title - artist", and radio shows only the title. Any other mode leaves the
        // title empty, so the text is cleared. For example, title "Song" with an empty artist
        // shows just "Song".
        if (playerMode == MediaType.MUSIC) {
            title = track.getTitle();
            description = track.getArtist();

        } else if (playerMode == MediaType.LIVE_STATION_RADIO) {
            title = track.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            titleTextView.setText("");
        } else if (!TextUtils.isEmpty(description)) {
            titleTextView.setText(title + " - " + description);
        } else {
            titleTextView.setText(title);
        }
    }

    /**
     * Refreshes the bar while the given track is loading.
     */
    private void updateUiWhenLoading(Track track) {
        // Follows the same steps as refreshAllViews, but also marks the bar as loading and never
        // starts the progress updater, because the track has not started yet.
        DebugLog.log("Test :::::::::::::::::: updateUIWhenPlayerLoading ::::::::::::::::::" + playerService.getPlayMode());
        resetVariablesOnSongChange(track);
        stopProgressUpdater();
        resetSeekBar();
        updatePlayPauseIcon();
        updateLoadingIndicator();
        updateTitle();
        loadArtwork();
        clearOptionalViews();
        updateSeekBarVisibility();
        refreshQueueState(false);
        // Hide / show the panel
        if (!isMiniPlayerVisible()) {
            // Runs only while the mini player is hidden, so loading a track can show the panel but
            // never hides a panel that is already visible.
            updatePanelVisibility();
        }
        updateFavoriteVisibility();
    }

    /**
     * Runs when playback really starts: the icon and spinner are refreshed, and progress updates
     * begin for music only.
     */
    private void updateUiWhenPlaying(Track track) {
        if (track == null) {
            return;
        }
        updatePlayPauseIcon();
        updateLoadingIndicator();
        if (getPlayerMode() == MediaType.MUSIC) {
            startProgressUpdater();
        }
    }

    /**
     * Does nothing while offline, without a message.
     */
    public void playNext(List<Track> tracks) {
        if (MediaUtils.isOnline()) {
            playNextInternal(tracks);
        }
    }

    /**
     * Inserts tracks to play after the current one. When coming from radio, the radio queue is
     * stopped and cleared first. Then the state of the existing music queue decides whether
     * playback resumes, jumps to the first inserted track, or just stays as it is. Any exception
     * is swallowed.
     */
    public void playNextInternal(List<Track> mList) {
        try {
            if (!MediaUtils.isListEmpty(mList)) {

                if (playerService.getPlayMode() == MediaType.LIVE_STATION_RADIO) {
                    stopPlayback();
                    playerService.clearQueue();
                }

                List<Track> queue = getQueue();
                // With no music queue to insert into, the tracks are only handed to addNext, with
                // no toast and no change to the playback state.
                if (MediaUtils.isListEmpty(queue) || getPlayerMode() != MediaType.MUSIC) {
                    playerService.addNext(mList);
                } else {
                    DebugLog.log(" ::::::::::::: playNextNew 1");
                    // Queue Exists, first track will be played next
                    DebugLog.log(" ::::::::::::: playNextNew 2");
                    try {
                        if (mList.size() > 0) {

                            DebugLog.log(" ::::::::::::: playNextNew 3");
                            MediaUtils.showToast(hostActivity, songsAddedAsNextText, false);
                            playerService.addNext(mList);
                            // The current index is read after addNext has inserted the tracks.
                            int index = playerService.getCurrentIndex();
                            // Paused or idle playback resumes the track it was on, and the
                            // inserted tracks follow it.
                            if (playerService.getState() == PlayerService.PlaybackState.PAUSED || playerService.getState() == PlayerService.PlaybackState.IDLE) {
                                playerService.play();
                            } else if (playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE ||
                                    playerService.getState() == PlayerService.PlaybackState.STOPPED) {

                                // After a finished queue or a stop, playback moves to the slot
                                // after the current one: with the current index at 3, the first
                                // inserted track is set at 4 and played.
                                playerService.setCurrentTrackAt(mList.get(0), index + 1);

                                playerService.play();
                            } else if (playerService.getState() == PlayerService.PlaybackState.INTIALIZED) {
                                // While a track is being prepared, the first inserted track is set
                                // at index 1 when the queue has entries, or at 0 otherwise.
                                if (queue.size() > 0) {
                                    playerService.setCurrentTrackAt(mList.get(0), 1);
                                } else {
                                    playerService.setCurrentTrackAt(mList.get(0), 0);
                                }
                                playerService.play();
                            }

                            DebugLog.log(" ::::::::::::: playNextNew 4");
                        } else {
                            MediaUtils.showToast(hostActivity, emptyMessage, false);
                        }
                    } catch (Exception e) {
                        DebugLog.error(getClass().getName() + ":861", e.toString());
                    }
                }
                // Notifies listeners of the new queue, including after the plain addNext path.
                refreshQueueState(true);

            }
        } catch (Exception E) {
        }
    }

    /**
     * Hands the given tracks to the service as a new queue and starts it at the chosen index.
     */
    private void playNowHelper(final List<Track> tracks, final boolean isQueueFinish) {
        try {
            // Leaving radio or another non-music mode: playback is stopped, and the old queue is
            // cleared unless isQueueFinish is true. Both callers that reach this after resetPlayer
            // pass true.
            if (playerService.getPlayMode() != MediaType.MUSIC) {
                if (getQueueSize() > 0) {
                    DebugLog.debug("playNowNew()",
                            "helperPlayNow Called :: Display PlayList Dialog ::: Play "
                                    + "Mode:" + getPlayerMode());
                } else {
                    DebugLog.debug("playNowNew()",
                            "helperPlayNow Called :: Do Not Display Dialog ::: Play Mode:"
                                    + getPlayerMode());
                }
                stopPlayback();
                if (!isQueueFinish) {
                    playerService.clearQueue();
                }
            }

            stopProgressUpdater();
            resetProgress();
            // Copies the field into a final local so onLoaded starts at the index chosen at call
            // time, even if the field changes before the queue finishes loading.
            final int startIndex = this.startIndex;
            playerLoading = true;
            DebugLog.debug("PlayerbarFragment", "PlayNow Click isPlayerLoading:::" + playerLoading);
            // Playback starts only in onLoaded, once the service has prepared the queue;
            // onComplete is not used here.
            playerService.prepareQueue(tracks, startIndex, new PlayCallback() {

                @Override
                public void onComplete() {
                    // do nothing
                }

                @Override
                public void onLoaded() {

                    if (playerService != null)
                        playerService.playQueue(tracks, startIndex);

                    // Setting the field back to 0 means the next playNow starts at the first track
                    // unless playNowAt sets a position again.
                    PlayerBarFragment.this.startIndex = 0;
                    refreshPanelIfActive();
                }
            });
        } catch (Exception ex) {
            DebugLog.exception(ex);
        }
    }

    /**
     * Entry point for playing a list immediately; exceptions only print a stack trace.
     */
    public void playNow(List<Track> tracks) {
        try {
            DebugLog.debug("MediaTilesAdapter", "Play button click: PlayNow 7");
            playNowInternal(tracks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the position that playNowInternal and playNowHelper read: playNowAt(list, 3) starts
     * the fourth track of list.
     */
    public void playNowAt(List<Track> tracks, int position) {
        startIndex = position;
        playNow(tracks);
    }

    /**
     * Decides how to play tracks now. For several tracks: if the track at startIndex is already
     * current, the queue is rebuilt around it without restarting; otherwise the player is reset
     * and playNowHelper starts from startIndex. For one track: if it is current, it is played or a
     * toast says it is now playing; if it is already in the queue, playback jumps to it; otherwise
     * the player is reset and it becomes a new queue.
     */
    public void playNowInternal(final List<Track> tracks) {
        if (playerService == null)
            return;
        DebugLog.debug("MediaTilesAdapter", "State:::::::::::: " + playerService.getState().toString());
        if (!MediaUtils.isListEmpty(tracks)) {
            DebugLog.debug("MediaTilesAdapter", "Play button click: PlayNow 9");
            try {
                Track trackToPlayNow = null;
                if (tracks.size() == 1) {
                    trackToPlayNow = tracks.get(0);
                }
                try {
                    if (playerService.getPlayMode() != MediaType.MUSIC) {
                        // if Live Radio or Sports, then stop it.
                        stopPlayback();
                    }
                } catch (Exception ignore) {
                }

                DebugLog.debug("MediaTilesAdapter", "Play button click: PlayNow 10");

                if (tracks.size() > 1) {
                    // Set Playlist
                    currentTrack = playerService.getCurrentTrack();
                    if (tracks.size() > 0) {
                        // An out-of-range startIndex throws here. For example, 3 tracks with
                        // startIndex 5 raise IndexOutOfBoundsException, which the outer catch
                        // handles by setting startIndex back to 0.
                        Track song = tracks.get(startIndex);

                        // Tracks are matched by id, so an equal id counts as the same song even
                        // when the Track objects are different.
                        if (playerService != null && currentTrack != null && song.getId() == currentTrack.getId()) {
                            // If already the song is playing, update playlist and continue
                            startIndex = 0;
                            playerService.clearQueue();
                            playerService.prepareQueue(tracks, -1, new PlayCallback() {
                                @Override
                                public void onComplete() {
                                    //do nothing
                                }

                                @Override
                                public void onLoaded() {

                                    if (playerService != null) {

                                        // The new list replaces the queue and the current track is
                                        // set again, so playback continues on the same song inside
                                        // the new list.
                                        playerService.setQueue(tracks);

                                        playerService.setCurrentTrack(currentTrack);

                                        // A song that is not playing is started with the queue
                                        // toast. A song that is already playing only gets its
                                        // now-playing information refreshed and a "now playing"
                                        // toast.
                                        if (playerService.getState() != PlayerService.PlaybackState.PLAYING) {

                                            playerService.play();
                                            MediaUtils.showToast(hostActivity, queueMessage, false);
                                        } else if (playerService.isPlaying() &&
                                                playerService.getState() == PlayerService.PlaybackState.PLAYING) {
                                            playerService.refreshNowPlaying();
                                            MediaUtils.showToast(hostActivity, hostActivity.getResources().
                                                    getString(R.string.now_playing), false);
                                        }
                                        refreshPanelIfActive();

                                    }
                                }
                            });
                        } else {
                            // Current track is not the selected one
                            if (!playerService.isStopped()) {
                                // Stops playback first when it is not already stopped, so the
                                // reset starts from a stopped player.
                                stopPlayback();
                            }
                            playerService.resetPlayer(new PlayCallback() {
                                @Override
                                public void onComplete() {

                                    MediaPlaybackService mediaPlaybackService = playerService;
                                    if (mediaPlaybackService != null) {
                                        // The queue callback is cleared before playNowHelper
                                        // prepares the new queue.
                                        mediaPlaybackService.queueCallback = null;
                                    }
                                    playNowHelper(tracks, true);
                                    MediaUtils.showToast(hostActivity, queueMessage, false);
                                }

                                @Override
                                public void onLoaded() {

                                }
                            });
                        }
                    }
                    DebugLog.debug("MediaTilesAdapter", "Play button click: PlayNow 12");
                } else {
                    // A single track needs no start index: it is played, jumped to or queued alone.
                    startIndex = 0;
                    // Current mediaType is not MUSIC;
                    if (playerService.getPlayMode() != MediaType.MUSIC) {
                        // Clears a radio or other non-music queue, so the single track does not
                        // join it.
                        playerService.clearQueue();
                    }

                    // track is playing
                    currentTrack = playerService.getCurrentTrack();
                    if (playerService != null && currentTrack != null &&
                            tracks.size() == 1 && tracks.get(0).getId() == currentTrack.getId()) {
                        // Same song is playing, give Play action

                        if (playerService.getState() != PlayerService.PlaybackState.PLAYING) {
                            // Same song: a paused or stopped song is started, and a song that is
                            // playing is left alone with a toast.
                            playerService.play();
                        } else if (playerService.isPlaying() && playerService.getState() == PlayerService.PlaybackState.PLAYING) {
                            MediaUtils.showToast(hostActivity, hostActivity.getResources().getString(R.string.now_playing), false);
                        }
                    } else {
                        // Play Now for other song
                        if (tracks.size() == 1) {
                            // This local shadows the startIndex field. indexOf compares using
                            // Track.equals: with queue [A, B, C], choosing B calls playAt(1) and
                            // returns without a toast.
                            int startIndex = getQueue().indexOf(tracks.get(0));
                            if (startIndex >= 0) {
                                playerService.playAt(startIndex);
                                return;
                            }
                        }
                        if (playerService != null && currentTrack != null && tracks.get(0).getId() == currentTrack.getId()) {
                            // If already the song is playing, update playlist and continue
                            playerService.clearQueue();

                            setPlayerQueue(tracks);

                            playerService.setCurrentTrack(currentTrack);

                            if (playerService.getState() != PlayerService.PlaybackState.PLAYING) {
                                playerService.play();
                            } else if (playerService.isPlaying() &&
                                    playerService.getState() == PlayerService.PlaybackState.PLAYING) {
                                MediaUtils.showToast(hostActivity, hostActivity.getResources().
                                        getString(R.string.now_playing), false);
                            }

                        } else {
                            // Song is not in the queue
                            if (!playerService.isStopped()) {
                                stopPlayback();
                            }

                            // Stops and resets the player, then starts the single track as a new
                            // queue once the reset completes.
                            playerService.resetPlayer(new PlayCallback() {
                                @Override
                                public void onComplete() {
                                    playNowHelper(tracks, true);
                                }

                                @Override
                                public void onLoaded() {

                                }
                            });
                            // The toast is shown as soon as the reset is requested, without
                            // waiting for onComplete.
                            MediaUtils.showToast(hostActivity, queueMessage, false);
                        }
                    }
                }
            } catch (Exception e) {
                // Resets the position so a later playNow is not stuck on a failed index.
                startIndex = 0;
                DebugLog.error(getClass().getName() + ":252", e.toString());
            }
        }
    }

    /**
     * Adds tracks to the queue. With no music queue, the tracks become a new queue and start
     * playing. Otherwise they are appended, and the current state decides whether playback resumes
     * or moves to them.
     */
    public void addToQueue(List<Track> tracks) {
        if (!MediaUtils.isListEmpty(tracks)) {
            List<Track> queue = getQueue();
            if (MediaUtils.isListEmpty(queue) || getPlayerMode() != MediaType.MUSIC) {
                playNowHelper(tracks, false);
                try {
                    if (tracks.size() > 1) {
                        // The toast depends on the count: several tracks use queueMessage, and a
                        // single track uses trackMessage.
                        MediaUtils.showToast(hostActivity, queueMessage, false);
                    } else {
                        MediaUtils.showToast(hostActivity, trackMessage, false);
                    }
                } catch (Exception ignore) {
                    DebugLog.error(getClass().getName() + ":278", ignore.toString());
                }

            } else {
                // Queue exists, we add to the end.
                currentTrack = playerService.getCurrentTrack();
                // The current index is read before appending, for the COMPLETED_QUEUE case below.
                int position = playerService.getCurrentIndex();
                try {
                    if (tracks.size() > 0) {
                        DebugLog.log(" ::::::::::::: addToQueue 3");

                        MediaUtils.showToast(hostActivity, queueMessage, false);
                        // Queue size before appending, which is the index of the first appended
                        // track: with 5 queued tracks, the first new one lands at 5.
                        int startIndex = queue.size();
                        setPlayerQueue(tracks);
                        // Paused and idle both just resume the current track; the appended tracks
                        // wait in the queue.
                        if (playerService.getState() == PlayerService.PlaybackState.PAUSED) {
                            playerService.play();
                        } else if (playerService.getState() == PlayerService.PlaybackState.IDLE) {
                            playerService.play();
                        } else if (playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {

                            // When the queue has finished, playback moves to the slot after the
                            // last played index and starts there.
                            playerService.setCurrentTrackAt(tracks.get(0), position + 1);

                            playerService.play();
                        } else if (playerService.getState() == PlayerService.PlaybackState.INTIALIZED ||
                                playerService.getState() == PlayerService.PlaybackState.STOPPED) {
                            // While a track is being prepared or after a stop, playback jumps to
                            // the first appended track at the index computed above.
                            playerService.setCurrentTrackAt(tracks.get(0), startIndex);
                            playerService.play();
                        }

                        DebugLog.log(" ::::::::::::: addToQueue 4");
                    }
                } catch (Exception ignore) {
                    DebugLog.error(getClass().getName() + ":314", ignore.toString());
                }
            }
            // Shows the panel when the queue is now non-empty.
            updatePanelVisibility();
        }
    }

    /**
     * Nothing happens when there is no service or it is already IDLE; otherwise the seek bar and
     * title are reset after the stop.
     */
    public void stopPlayback() {
        if (playerService != null && playerService.getState() != PlayerService.PlaybackState.IDLE) {
            playerService.stop();
            resetProgress();
        }
    }

    /**
     * Returns null without a service, so callers must handle a null queue.
     */
    public List<Track> getQueue() {
        if (playerService != null) {
            return playerService.getQueue();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 without a service, so updatePanelVisibility hides the panel while disconnected.
     */
    public int getQueueSize() {
        if (playerService != null) {
            return playerService.getQueueSize();
        } else {
            return 0;
        }
    }

    /**
     * Defaults to MUSIC without a service, so code that checks the mode treats a disconnected bar
     * as music.
     */
    public MediaType getPlayerMode() {
        if (playerService != null) {
            return playerService.getPlayMode();
        } else {
            return MediaType.MUSIC;
        }
    }

    /**
     * Defaults to IDLE without a service, so PlayStateReceiver makes no change while disconnected.
     */
    public PlayerService.PlaybackState getPlayerState() {
        if (playerService != null) {
            return playerService.getState();
        } else {
            return PlayerService.PlaybackState.IDLE;
        }
    }

    /**
     * Acts only when the container is hidden: it is shown if the queue has entries, and
     * hideMiniPlayer is called otherwise, which leaves it hidden.
     */
    public void showMiniPlayer() {
        try {
            if (hostActivity != null) {

                boolean isVisible = hostActivity.findViewById(R.id.mini_music_player)
                        .getVisibility() == View.VISIBLE;

                if (!isVisible) {
                    if (getQueueSize() > 0) {

                        hostActivity.findViewById(R.id.mini_music_player)
                                .setVisibility(View.VISIBLE);
                    } else {
                        hideMiniPlayer();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the container only if it is visible; lookup failures are caught and printed.
     */
    public void hideMiniPlayer() {
        try {
            if (hostActivity != null) {
                boolean isTrue = hostActivity.findViewById(R.id.mini_music_player)
                        .getVisibility() == View.VISIBLE;
                if (isTrue) {
                    hostActivity.findViewById(R.id.mini_music_player)
                            .setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must be a FragmentActivity, otherwise the cast throws ClassCastException.
     * Preferences are initialised before any view is created.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
        AppPreferences.init(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's hardware volume keys control the music stream while this fragment's activity
        // is in front.
        hostActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        trackMessage = "";
        queueMessage = "";
        emptyMessage = "";

        songsAddedAsNextText = "Songs added as Next";

        headsetPlugReceiver = new HeadsetPlugReceiver();

        try {
            // Listens for queue broadcasts for the whole life of the fragment; onDestroy
            // unregisters it through hostActivity.
            if (queueUpdateReceiver == null) {
                queueUpdateReceiver = new QueueUpdateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("player.player_queue_updated");
                intentFilter.addAction("TrackRemoved");
                getContext().registerReceiver(queueUpdateReceiver, intentFilter);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews below depends on hostActivity, which onAttach has already set, because attach
        // always comes before view creation.
        AppPreferences.init(getContext());

        int layoutResId = R.layout.playerbar_new_sopported_lang;
        rootView = inflater.inflate(layoutResId, container, false);
        bindViews(rootView);

        return rootView;
    }

    /**
     * Refreshes the panel only while the service is doing something other than IDLE.
     */
    public void refreshPanelIfActive() {
        if (playerService != null
                && playerService.getState() != PlayerService.PlaybackState.IDLE) {
            updatePanelVisibility();
        }
    }

    /**
     * Show / hide the panel depending on if the user has any items in their queue.
     */
    public void updatePanelVisibility() {

        // Show / hide the panel.
        try {
            // With no service, getQueueSize returns 0, so the panel is hidden.
            if (getQueueSize() > 0) {
                showMiniPlayer();
                updateFavoriteVisibility();

                DebugLog.debug("hidePanel", "hideShowMiniPlayer showPanel");
            } else if (getQueueSize() == 0) {

                hideMiniPlayer();
                DebugLog.debug("hidePanel", "hideShowMiniPlayer hidePanel");
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }

    }

    /**
     * Both arguments are ignored: the service is taken from the static instance, which must be
     * non-null, as onStart checks. After the listeners are registered and the views refreshed,
     * playback that is already running gets resumeDelayed one second later.
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
        DebugLog.log("PlayerBar PlayerService ::::::::::::::::: 01");
        playerService = MediaPlaybackService.serviceInstance;
        playerService.addPlaybackEventListener(this);
        playerService.addPlayerEventListener(this);
        DebugLog.info("PlayerBarFragment", "Player bar connected to service.");
        refreshAllViews();
        if (playerService != null) {
            if (playerService.getState() == PlayerService.PlaybackState.PLAYING) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resumeDelayed();
                    }
                }, 1000);
            }
        }
    }

    /**
     * A null playerService makes the removal throw NullPointerException, which is caught and
     * printed, so this is also called when nothing is connected.
     */
    public void onServiceDisconnected(ComponentName name) {

        DebugLog.info("PlayerBarFragment", "Player bar disconnected from service.");
        try {
            playerService.removePlayerEventListener(this);
            playerService.removePlaybackEventListener(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        DebugLog.log("PlayerBar PlayerService ::::::::::::::::: 0");
        playerService = null;
    }

    public void onReadyHook() {

    }

    /**
     * Connects only when the service already exists; otherwise the bar stays disconnected and its
     * views keep their layout defaults.
     */
    @Override
    public void onStart() {

        super.onStart();
        DebugLog.log("PlayerBar PlayerService ::::::::::::::::: 00");
        if (MediaPlaybackService.serviceInstance != null) {
            onServiceConnected(null, null);
        }
    }

    /**
     * Only the player listener is removed here; the playback listener stays until onDestroyView or
     * onDestroy removes it.
     */
    @Override
    public void onStop() {

        if (playerService != null)
            playerService.removePlayerEventListener(this);
        super.onStop();
    }

    /**
     * The player listener removed in onStop is added again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerService != null) {
            playerService.addPlayerEventListener(this);
        }
        // Registered on every resume and unregistered in onPause, so headset events are only
        // handled while the fragment is resumed.
        hostActivity.registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // As in refreshAllViews, only music that is playing receives progress updates.
        if (playerService != null && playerService.isPlaying() && playerService.getPlayMode() == MediaType.MUSIC)
            startProgressUpdater();
    }

    @Override
    public void onPause() {
        try {
            // Errors from unregistering a receiver that is not registered are ignored.
            hostActivity.unregisterReceiver(headsetPlugReceiver);
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    /**
     * Removes the playback listener if still connected and unregisters both long-lived receivers.
     * Each field is set to null so a second call does nothing.
     */
    @Override
    public void onDestroy() {

        if (playerService != null) {
            playerService.removePlaybackEventListener(this);
        }
        try {
            if (queueUpdateReceiver != null) {
                hostActivity.unregisterReceiver(queueUpdateReceiver);
                queueUpdateReceiver = null;
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        try {
            if (playStateReceiver != null) {
                hostActivity.unregisterReceiver(playStateReceiver);
                playStateReceiver = null;
            }
        } catch (Exception ignored) {
            DebugLog.exception(ignored);
        }
        super.onDestroy();
    }

    /**
     * Asks the service to resume its updates; runs one second after connecting while playing.
     */
    public void resumeDelayed() {
        if (playerService != null) {
            playerService.resumeUpdates();
        }
    }

    /**
     * Called when a track starts loading.
     */
    @Override
    public void onTrackPrepared(Track track) {
        // A null track returns early without changing the UI or telling the full player.
        DebugLog.log("Test :::::::::::::::::: onStartLoadingTrack ::::::::::::::::::" + playerService.getPlayMode());
        if (track == null) {
            return;
        }
        // A failure while updating the bar is logged, and the full player still receives the
        // event.
        try {
            DebugLog.log("Test :::::::::::::::::: onStartLoadingTrack :::::::::::::::::: 1");
            updateUiWhenLoading(track);
        } catch (Exception e) {
            DebugLog.log("Test :::::::::::::::::: onStartLoadingTrack :::::::::::::::::: 11");
            DebugLog.exception(e);
        }
        if (getFullPlayer() != null) getFullPlayer().onTrackPrepared(track);
    }

    /**
     * Clears the loading flag, then refreshes the icon and progress updates before telling the
     * full player.
     */
    @Override
    public void onTrackStarted(Track track) {
        DebugLog.debug("PlayerBarFragment", "Starts playing track: " + track.getId());
        DebugLog.log("Test :::::::::::::::::: onStartPlayingTrack ::::::::::::::::::" + playerService.getPlayMode());
        playerLoading = false;
        DebugLog.debug("PlayerbarFragment", "StartPlaying isPlayerLoading:::" + playerLoading);

        updateUiWhenPlaying(track);

        if (getFullPlayer() != null) getFullPlayer().onTrackStarted(track);
    }

    /**
     * Music stops receiving progress updates, and the icon changes to play or repeat depending on
     * whether a next track exists.
     */
    @Override
    public void onTrackFinished(Track track) {
        playerLoading = false;
        DebugLog.debug("PlayerbarFragment", "FinishPlaying isPlayerLoading:::" + playerLoading);
        DebugLog.debug("PlayerBarFragment", "Finished playing track: " + track.getId());

        if (playerService.getPlayMode() == MediaType.MUSIC) {
            stopProgressUpdater();
        }
        updatePlayPauseIcon();

        if (getFullPlayer() != null) getFullPlayer().onTrackFinished(track);

    }

    /**
     * Only the seek bar is reset here; the repeat icon is set when the icon is next refreshed.
     */
    @Override
    public void onQueueFinished() {
        playerLoading = false;
        DebugLog.debug("PlayerBarFragment", "Done with the party, finished playing the queue.");

        resetSeekBar();
        if (getFullPlayer() != null)
            getFullPlayer().onQueueFinished();
    }

    /**
     * Clears the loading flag and shows the icon for the new state; only SERVER_ERROR gets a log
     * line.
     */
    @Override
    public void onPlaybackError(PlayerService.ErrorType errorType) {
        playerLoading = false;
        if (errorType == PlayerService.ErrorType.SERVER_ERROR) {
            DebugLog.debug("PlayerBarFragment", "An Error occured while playing: 1");
        }
        updatePlayPauseIcon();
        if (getFullPlayer() != null)
            getFullPlayer().onPlaybackError(errorType);
    }

    @Override
    public void onPlayStateChanged(Track track) {
        updatePlayPauseIcon();
    }

    /**
     * The title area and the bar handle open the full player. The play button is ignored while a
     * track is being prepared, the service is busy or loading, so repeated taps do not send
     * overlapping commands. A finished queue is replayed from the start; otherwise the selected
     * flag decides between play and pause. The broadcast then lets every PlayStateReceiver,
     * including this one, refresh its icons.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.main_player_bar_text_container_handle || viewId == R.id.main_player_bar_handle) {
            openFullMusicPlayer(false);
        } else if (viewId == R.id.main_player_bar_button_play_handle) {
            try {
                if (playerService.getState() == PlayerService.PlaybackState.INTIALIZED) {
                    return;
                }
                if (playerService != null && playerService.isBusy()) {
                    return;
                }
                if (playerService.isLoading()) {
                    return;
                }
                if (playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
                    playerService.replayQueue();
                } else {
                    togglePlayPause(v.isSelected());
                }
                updatePlayPauseIcon();
                hostActivity.sendBroadcast(new Intent("intent.action.play_state_changed"));
            } catch (Exception e) {
                DebugLog.exception(e);
            }

        }
    }

    /**
     * setProgress is posted to the UI thread whatever thread the service calls from. The null
     * check covers progress that arrives after onDestroyView.
     */
    @Override
    public void onProgressUpdate(final int percent, String message) {

        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressSeekBar != null) progressSeekBar.setProgress(percent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Updates the buffered part directly on the calling thread and forwards it to the full player.
     */
    @Override
    public void onBufferChanged(Track track, int percent) {
        progressSeekBar.setSecondaryProgress(percent);
        if (getFullPlayer() != null)
            getFullPlayer().onBufferChanged(track, percent);
    }

    /**
     * Only resId is used; the context and tag arguments do not affect the result.
     */
    public void setImageIcon(Context mContext, ImageView imageView, int resId, int tag) {
        imageView.setImageResource(resId);
    }


    /**
     * An intent with track_deleted or queue_updated set to true refreshes the queue state, and
     * clearQueue set to true refreshes the panel. Intents with none of these extras are ignored.
     */
    class QueueUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null &&
                    (intent.hasExtra("track_deleted") && intent.getBooleanExtra("track_deleted", false)
                            || (intent.hasExtra("queue_updated") && intent.getBooleanExtra("queue_updated", false)))) {

                refreshQueueState(false);

            } else if (intent != null && (intent.hasExtra("clearQueue") && intent.getBooleanExtra("clearQueue", false))) {
                updatePanelVisibility();
            }
        }
    }

    /**
     * Only PLAYING, PAUSED and STOPPED refresh this bar and the full player; any other state
     * leaves the icons as they are.
     */
    class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("intent.action.play_state_changed")) {
                if (getPlayerState() == PlayerService.PlaybackState.PLAYING) {
                    updatePlayPauseIcon();
                    if (getFullPlayer() != null) {
                        getFullPlayer().updatePlayPauseIcon();
                    }

                } else if (getPlayerState() == PlayerService.PlaybackState.PAUSED ||
                        getPlayerState() == PlayerService.PlaybackState.STOPPED) {
                    updatePlayPauseIcon();
                    if (getFullPlayer() != null) {
                        getFullPlayer().updatePlayPauseIcon();
                    }
                }
            }
        }
    }

    /**
     * Skips the sticky broadcast delivered on registration, so only real plug changes count. state
     * 0 refreshes the icon and shows a toast, 1 is only logged, and a missing value (-1) does
     * nothing.
     */
    private class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (!isInitialStickyBroadcast()) {
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 0:
                            DebugLog.info("PlayerBarFragment", "Headset unplugged");
                            try {
                                updatePlayPauseIcon();
                                Toast.makeText(context, "Headset unplugged", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                DebugLog.exception(e);
                            }
                            break;
                        case 1:
                            DebugLog.info("PlayerBarFragment", "Headset plugged");
                            break;
                        default:

                    }
                }
            }
        }
    }

    /**
     * Loads the artwork as well into this fragment.
     */
    public void loadArtwork() {
        // Artwork is loaded only when the queue has entries; otherwise the current image stays.
        if (playerService == null || playerService.getQueue() == null || playerService.getQueueSize() <= 0) {
            return;
        }
        final ImageView artwork = (ImageView) rootView.findViewById(R.id.ivArtwork);

        try {
            Track track = playerService.getCurrentTrack();
            // A null current track throws here, and the outer catch leaves the previous artwork in
            // place.
            String artworkUrl = track.getArtUrl();
            if (artworkUrl == null || TextUtils.isEmpty(artworkUrl)) {
                artwork.setImageResource(R
                        .mipmap.background_home_tile_album_default);
                return;
            } else {
                try {

                    // The default tile image is used on a failed load, and a loaded bitmap is
                    // cross-faded into the view.
                    ImageLoader.getInstance(hostActivity).load(artworkUrl, null, R.mipmap
                            .background_home_tile_album_default, new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (artwork != null) {
                                MediaUtils.crossFadeImage(hostActivity, artwork, bitmap);
                            }

                        }

                        @Override
                        public void onLoadFailed(Drawable
                                                       error) {
                            if (artwork != null) {
                                artwork.setImageResource(R
                                        .mipmap.background_home_tile_album_default);
                            }
                        }
                    });
                } catch (Error ignored) {

                }
            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Removes one queue entry. When it is the current track, the player is stopped first; an
     * emptied queue stops playback, and otherwise the track that now sits at the current index is
     * loaded. A queue broadcast follows, and the method always returns null.
     */
    public Track removeQueueIndex(int position) {
        if (playerService != null) {
            if (playerService.getCurrentIndex() == position) {
                // Stop the player and reset it.
                playerService.stop();
                playerService.removeTrack(position);

                if (playerService.getQueueSize() == 0) {
                    stopPlayback();
                } else {
                    // Load the track now at the current position.
                    playerService.loadTrackAt(playerService.getCurrentIndex());
                }
            } else {
                playerService.removeTrack(position);
            }
            hostActivity.sendBroadcast(
                    new Intent("player.player_queue_updated"));
        }
        return null;
    }

}
