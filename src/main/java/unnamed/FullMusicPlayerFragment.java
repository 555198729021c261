/*
 * Full-screen player that shows the shared playback service and controls it. It never uses the
 * binder: onCreateView, initPlayer and onServiceConnected copy the static
 * MediaPlaybackService.serviceInstance into playerService. onServiceConnected and onResume
 * register this fragment as a player event listener, and onPause and onServiceDisconnected remove
 * it. Service hooks such as onTrackPrepared, onTrackStarted, onProgressUpdate and onPlaybackError
 * refresh parts of the screen, while updateFromService and resetForTrack redraw all of it. Clicks
 * and hooks share the busy flag, which gates next and previous, and lastPlayerType, which decides
 * whether the layout must change.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.CustomVIew.CustomAllFavoriteView;
import com.zenneren.allvideoplayerformate.Ui.CustomVIew.CustomDownloadView;
import com.zenneren.allvideoplayerformate.Ui.EquilizerActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.Widgets.ActiveButton;
import com.zenneren.allvideoplayerformate.Utils.Widgets.ActiveState;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.MediaType;
import com.zenneren.allvideoplayerformate.player.PlayerService;

/**
 * Fragment showing the full player screen: it mirrors the shared playback service's state on its
 * controls and sends user actions back to the service.
 */
public class FullMusicPlayerFragment extends Fragment implements View.OnClickListener, ServiceConnection,
		PlayerService.PlayerEventListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Static, so it outlives this fragment. It is set once on the first SERVER_ERROR and nothing
	 * in this class resets it, so only one automatic skip happens per process.
	 */
	public static boolean errorShown = false;
	/**
	 * Null until onCreateView, initPlayer or onServiceConnected copies the static instance in, and
	 * null again after onServiceDisconnected or onDestroy. Methods without their own null check
	 * expect it to be set.
	 */
	public PlayerService playerService = null;
	/**
	 * True from onCreateView until onDestroyView or onDestroy.
	 */
	public boolean viewCreated = false;
	/**
	 * Set in onAttach, before onCreate, and cleared in onDestroy. Broadcasts, toasts, resources
	 * and the UI-thread post in onProgressUpdate all go through it.
	 */
	private FragmentActivity hostActivity;

	/**
	 * Only onCreateView sets it to true and onPause sets it to false, so after a pause and resume
	 * it stays false until the view is created again. While it is true, initPlayer loads artwork;
	 * while it is false, onServiceConnected redraws the whole screen.
	 */
	boolean active;
	/**
	 * True from a track change request until the service reports that the track started, finished,
	 * the queue ended or an error. While it is true, next and previous answer "Please wait..."
	 * instead of acting.
	 */
	boolean busy = false;
	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch. It holds back both seeks from
	 * onProgressChanged and position writes from onProgressUpdate.
	 */
	boolean userSeeking = false;
	/**
	 * Media type the controls were last laid out for. resetForTrack sets it, and
	 * updateComponentsVisibility uses it to skip redundant relayouts.
	 */
	MediaType lastPlayerType = null;

	/**
	 * Their images and activated state come from updateControlIcons, and the shuffle button's
	 * enabled state comes from updateNavigationButtons.
	 */
	private ImageButton shuffleButton, loopButton;

	/**
	 * The late findViewById lookups for the artwork, background, download view and spinner all go
	 * through this view, so those helpers need it to exist. onDestroy sets it to null.
	 */
	private View rootView;
	private RelativeLayout progressLayout;
	private SeekBar seekBar;
	private TextView elapsedText, durationText, subtitleText, titleText;
	/**
	 * Previous and next are switched with activate and deactivate. Play is switched through its
	 * selected flag and its animated icon.
	 */
	private ActiveButton playButton, previousButton, nextButton;
	private CustomAllFavoriteView favoriteButton;

	/**
	 * Created in onCreate, registered in onStart and unregistered in onStop.
	 */
	private HeadsetPlugReceiver headsetReceiver;

	/**
	 * Uses the looper of the thread that constructs the fragment; updateFromService posts a
	 * delayed task on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Zero means no color has been applied yet, so the next palette color is set directly rather
	 * than animated.
	 */
	private int lastBgColor = 0;

	// Touches ActiveState so that its class is initialized together with this fragment
	static {
		ActiveState state = ActiveState.ACTIVE;
	}

	/**
	 * The host must be a FragmentActivity or the cast throws. hostActivity is set here because
	 * onCreate, which runs next, already uses it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppPreferences.init(hostActivity = (FragmentActivity) activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		DebugLog.log("FullMusicPlayerFragment :::::::::::::::::::::::::::: onCreateView");

		// Hardware volume keys adjust the music stream while this screen is shown.
		hostActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Only created here; it is registered in onStart, so it receives broadcasts only while the
		// fragment is started.
		headsetReceiver = new HeadsetPlugReceiver();
	}

	/**
	 * Runs in two passes. The second pass, while playing or paused, overrides the first so that
	 * previous is enabled only for MUSIC and next never for live radio.
	 */
	public void updateNavigationButtons(final boolean profileChanged) {

		// Without a service nothing changes, and the queue broadcast is not sent either.
		if (playerService != null) {
			// Live radio disables both steps but leaves their visibility and the shuffle button as
			// they were.
			if (getPlayerType() == MediaType.LIVE_STATION_RADIO) {
				nextButton.deactivate();
				previousButton.deactivate();
			} else {
				// Other types first make sure both buttons are visible, then mirror hasPrevious
				// and hasNext directly.
				if (nextButton.getVisibility() != View.VISIBLE) {
					nextButton.setVisibility(View.VISIBLE);
				}
				if (previousButton.getVisibility() != View.VISIBLE) {
					previousButton.setVisibility(View.VISIBLE);
				}

				if (playerService.hasPrevious()) {
					previousButton.activate();
				} else {
					previousButton.deactivate();
				}

				if (playerService.hasNext()) {
					nextButton.activate();
				} else {
					nextButton.deactivate();
				}

				// Shuffle has no effect on zero or one item, so it is disabled there.
				if (playerService.getQueueSize() <= 1) {
					shuffleButton.setEnabled(false);
				} else {
					shuffleButton.setEnabled(true);
				}
			}

			// Example of the second pass: while playing or paused, a type other than MUSIC that
			// has a previous item ends with previous disabled, although the first pass enabled it.
			if (playerService.isPlaying() || playerService.isPaused()) {
				if (getPlayerType() == MediaType.MUSIC && playerService.hasPrevious()) {
					previousButton.activate();
				} else {
					previousButton.deactivate();
				}

				if (getPlayerType() == MediaType.LIVE_STATION_RADIO || !playerService.hasNext()) {
					nextButton.deactivate();
				} else {
					nextButton.activate();
				}
			}

			// Other screens listening for this broadcast refresh their view of the queue, for
			// example after shuffle reorders it.
			if (profileChanged) {
				hostActivity.sendBroadcast(new Intent("player.player_queue_updated"));
			}
		}
	}

	/**
	 * The selected flag set here drives onClick. Selected means the button shows play or repeat
	 * and a click plays. Unselected means it shows pause or stop and a click pauses.
	 */
	public void updatePlayPauseIcon() {

		// With no service or no current track, the icon stays as it was.
		if (playerService == null)
			return;
		Track currentItem = playerService.getCurrentTrack();
		if (currentItem == null)
			return;

		ImageButton view = playButton;
		MediaType mediaType = getPlayerType();
		DebugLog.info("PlayerbarFragment", "PlayerbarFragment updatePlayPauseIcon::::" + mediaType.name()
				+ " State::" + playerService.getState());

		// The PlayerBarFragment tag constants are the state keys that changeImageAnimated
		// compares, so repeated calls in one state do not restart the fade.
		if (playerService.getState() == PlayerService.PlaybackState.PLAYING) {
			if (mediaType == MediaType.LIVE_STATION_RADIO) {
				setImageIcon(hostActivity, view, R.mipmap.icon_main_player_stop_white, PlayerBarFragment.stopIconTag);
			} else {
				setImageIcon(hostActivity, view, R.mipmap.icon_pause_new_full, PlayerBarFragment.pauseIconTag);
			}
			view.setSelected(false);
		} else if ((playerService.getState() == PlayerService.PlaybackState.COMPLETED
				&& !playerService.hasNext())
				|| playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
			// Shown when the last track completed with no next item, or when the whole queue
			// completed.
			setImageIcon(hostActivity, view, R.mipmap.icon_main_player_repeat_white, PlayerBarFragment.repeatIconTag);
			view.setSelected(true);
		} else {
			// Every other state, such as paused or initializing, shows play.
			setImageIcon(hostActivity, view, R.mipmap.icon_play_new_full, PlayerBarFragment.playIconTag);
			view.setSelected(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true;
		AppPreferences.init(getActivity());
		// Inflated without attaching to the container; the fragment manager adds the returned
		// view.
		rootView = inflater.inflate(R.layout.fragment_full_music_player, container, false);
		MediaUtils.applyTranslucentNavigation((AppCompatActivity) getActivity(), rootView);
		// Views must be bound before initPlayer, whose refresh steps write to them.
		bindViews();
		// Must be true before initPlayer, which loads artwork only while active.
		active = true;
		if (MediaPlaybackService.serviceInstance != null) {
			playerService = MediaPlaybackService.serviceInstance;
			initPlayer(rootView);
		} else {
			initPlayer(rootView);
		}
		return rootView;
	}

	private void bindViews() {

		progressLayout = rootView.findViewById(R.id.main_player_bar_progress_bar);
		seekBar = rootView.findViewById(R.id.main_player_bar_progress_bar_seek_bar);
		elapsedText = rootView.findViewById(R.id.main_player_bar_progress_bar_scale_text_current);
		durationText = rootView.findViewById(R.id.main_player_bar_progress_bar_scale_text_length);

		shuffleButton = rootView.findViewById(R.id.main_player_bar_button_shuffle);
		loopButton = rootView.findViewById(R.id.main_player_bar_button_loop);
		shuffleButton.setOnClickListener(this);
		loopButton.setOnClickListener(this);

		playButton = rootView.findViewById(R.id.main_player_bar_button_play);
		previousButton = rootView.findViewById(R.id.main_player_bar_button_previous);
		nextButton = rootView.findViewById(R.id.main_player_bar_button_next);

		favoriteButton = rootView.findViewById(R.id.main_player_bar_button_add_to_favorites);
		favoriteButton.setOnClickListener(this);
		((ImageView) rootView.findViewById(R.id.ivDownArrow)).setOnClickListener(this);
		((ImageView) rootView.findViewById(R.id.ivQueue)).setOnClickListener(this);
		ImageView ivEquizer = rootView.findViewById(R.id.ivEquilizer);
		ivEquizer.setOnClickListener(this);
		ivEquizer.setVisibility(View.VISIBLE);
		((ImageView) rootView.findViewById(R.id.ivShare)).setOnClickListener(this);

		// The seek bar works in percent, 0 to 100. seekTo and updateFromService convert to and
		// from milliseconds on this scale.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(this);
		playButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Starts unselected, so a play click before updatePlayPauseIcon first runs pauses if the
		// service is playing and plays otherwise.
		playButton.setSelected(false);

		titleText = rootView.findViewById(R.id.main_player_content_info_bar_text_title_handle);
		subtitleText = rootView.findViewById(R.id.main_player_content_info_bar_text_additional_handle);
	}

	private void initPlayer(View rootView) {

		// Any exception from these steps, such as one caused by a missing service, is logged and
		// skips the steps after it.
		try {
			if (MediaPlaybackService.serviceInstance != null)
				playerService = MediaPlaybackService.serviceInstance;
			if (active)
				loadArtwork(true);

			updateFromService();
			updateControlIcons();
		} catch (Exception e) {
			DebugLog.exception(e);
		}
	}

	public MediaType getPlayerType() {
		// Falls back from this fragment's reference to the static instance, and then to MUSIC when
		// neither exists, so the screen lays out as a music player by default.
		if (playerService != null) {
			return playerService.getPlayMode();
		} else {
			if (MediaPlaybackService.serviceInstance != null) {
				return MediaPlaybackService.serviceInstance.getPlayMode();
			}
		}
		return MediaType.MUSIC;
	}

	@Override
	public void onDestroy() {

		// Drops every view and service reference. Callbacks that may still arrive, such as
		// onBufferChanged and onProgressUpdate, check for null before touching them.
		super.onDestroy();
		viewCreated = false;
		// Checked in two steps because either the main screen's instance or its player bar
		// fragment may not exist.
		if (MainScreenActivity.instance != null) {
			if (MainScreenActivity.instance.playerBarFragment != null)
				MainScreenActivity.instance.playerBarFragment.onReadyHook();
		}

		playerService = null;
		loopButton = null;
		shuffleButton = null;
		hostActivity = null;
		rootView = null;
		seekBar = null;
		progressLayout = null;
		elapsedText = null;
		durationText = null;
		subtitleText = null;
		titleText = null;
		playButton = null;
		favoriteButton = null;
		nextButton = null;
		previousButton = null;
		headsetReceiver = null;
	}

	@Override
	public void onDestroyView() {
		viewCreated = false;
		// The argument is a component name that the method never reads, so null is passed. This
		// removes the listener before the views go away.
		onServiceDisconnected(null);
		super.onDestroyView();
	}

	/**
	 * fromButton carries the button's selected state. True always calls play(); false pauses only
	 * if currently playing, otherwise it plays.
	 */
	private void togglePlayPause(boolean fromButton) {
		if (!fromButton && playerService != null && playerService.isPlaying()) {
			playerService.pause();
		} else {
			playerService.play();
		}
	}

	private void openEqualizer() {
		// Opens the equalizer as a separate activity on top of the host.
		Intent i = new Intent(hostActivity, EquilizerActivity.class);
		startActivity(i);
	}

	private void openQueuePage() {

		String queueFragmentName = QueueFragment.class.getName();
		FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
		// The same slide animations are used for enter, exit and the back-stack pop.
		transaction.setCustomAnimations(R.anim.full_player_slide_bottom_enter, R.anim.full_player_slide_bottom_exit,
				R.anim.full_player_slide_bottom_enter, R.anim.full_player_slide_bottom_exit);

		// add keeps this fragment underneath, and the back-stack entry named after QueueFragment
		// lets the back button remove only the queue.
		transaction
				.add(R.id.full_music_player, new QueueFragment(), queueFragmentName)
				.addToBackStack(queueFragmentName).commit();

		DebugLog.log("QueuePage :::::::::::::::: openQueuePage");

	}

	public void onTrackPrepared(Track item) {
		if (item == null)
			return;
		try {
			// Per-track reset. If it throws, the error is logged and the busy update below still
			// runs.
			resetForTrack(item);
		} catch (Exception e1) {
			try {
				DebugLog.exception(e1);
			} catch (Exception e) {
				DebugLog.exception(e);
				return;
			}
		}

		try {
			// A prepared track that is not yet playing marks the screen busy, so next and previous
			// wait until onTrackStarted or an end or error hook clears the flag.
			if (!playerService.isPlaying())
				busy = true;
		} catch (Exception e) {
			DebugLog.exception(e);
		}

	}

	/**
	 * Resets progress and both time labels to the empty state used between tracks and after the
	 * queue ends.
	 */
	private void clearPlayerUi() {
		DebugLog.info("PlayerBarFragment", "CLEAR PLAYER");
		try {
			seekBar.setProgress(0);
			seekBar.setSecondaryProgress(0);
			// Enabled here, which undoes the disable that stopProgressUpdater applies just before
			// this in updateFromService.
			seekBar.setEnabled(true);
			durationText.setText("00:00");
			elapsedText.setText("00:00");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startTrack(Track item) {
		// Marks busy before the favorite and download views refresh. Both refreshes read the
		// service's current index, so a service must be set.
		busy = true;
		updateFavoriteView(item);
		updateDownloadView(item);
	}

	/**
	 * Seeks only when seeking is allowed, the seek bar is fully opaque and the service is playing.
	 * In any other state the request is dropped.
	 */
	private void seekTo(SeekBar seekbar) {
		if (playerService != null && playerService.isSeekDisabled())
			return;
		DebugLog.debug("PlayerBarFragment", "Seek bar Alpha:" + seekBar.getAlpha());

		if (seekBar.getAlpha() != 1)
			return;
		DebugLog.debug("PlayerBarFragment", "Seek bar touched.");

		try {
			if (playerService != null && playerService.isPlaying()) {
				// Integer division happens first. Example: duration 245,678 ms at progress 50
				// gives 2,456 × 50 = 122,800 ms. Durations under 100 ms always give 0.
				int jumpTo = (playerService.getDuration() / 100) * seekbar.getProgress();
				// Seeks in milliseconds. The label then shows the track's full duration in
				// seconds, not the new position.
				playerService.seekTo(jumpTo);
				durationText.setText(MediaUtils.formatDuration(playerService.getDuration() / 1000));
			}
		} catch (Exception e) {
		}
	}

	public void loadArtwork(boolean firstTime) {
		// With no queue there is no current track to take artwork from, so the current image is
		// left as is.
		if (playerService == null || playerService.getQueue() == null || playerService.getQueueSize() <= 0)
			return;

		// Looked up on each call; rootView must still exist, so this works only between
		// onCreateView and onDestroy.
		ImageView artwork = rootView.findViewById(R.id.ivArtwork);
		try {
			String url = playerService.getCurrentTrack().getArtUrl();
			// TextUtils.isEmpty already covers null, so both checks lead to the default album
			// tile.
			if (url == null || TextUtils.isEmpty(url)) {
				artwork.setImageResource(R.mipmap.background_home_tile_album_default);
			} else {
				try {
					// The default tile is the loader's placeholder. The listener either
					// cross-fades the loaded bitmap and recolors the background, or falls back to
					// the tile.
					ImageLoader.getInstance(hostActivity).load(url, null, R.mipmap.background_home_tile_album_default,
							new ImageLoader.ImageLoadListener() {
								@Override
								public void onBitmapLoaded(Bitmap bitmap) {
									// rootView and hostActivity are null once the fragment is destroyed.
									if (artwork != null && rootView != null) {
										MediaUtils.crossFadeImage(hostActivity, artwork, bitmap);
										applyArtworkColor(bitmap);
									}
								}

								@Override
								public void onLoadFailed(Drawable placeHolder) {
									if (artwork != null)
										artwork.setImageResource(R.mipmap.background_home_tile_album_default);
								}
							});
				} catch (Error e) {

				}
			}
		} catch (Exception e) {
		}
	}

	private void applyArtworkColor(Bitmap bmp) {
		// Example: a first cover with palette color A sets A at once, a second cover with color B
		// fades from A to B, and a cover with no usable color resets to the default background and
		// stores 0.
		int color = MediaUtils.extractPaletteColor(hostActivity, bmp);
		View bgView = rootView.findViewById(R.id.main_player);
		try {
			// A palette result of 0 means no usable color was found, so the default background
			// color is used.
			if (color != 0) {
				if (lastBgColor != 0) {
					animateBackgroundColor(bgView, lastBgColor, color);
				} else
					bgView.setBackgroundColor(color);
			} else {
				bgView.setBackgroundColor(hostActivity.getResources().getColor(R.color.bg_start_color));
			}
			// Stored even when 0, so after a fallback the next color is applied without animation.
			lastBgColor = color;
		} catch (Exception e) {
			DebugLog.exception(e);
			bgView.setBackgroundColor(hostActivity.getResources().getColor(R.color.bg_start_color));
		}
	}

	private void animateBackgroundColor(final View view, int colorFrom, int colorTo) {
		// An animation from a color to itself would show no change, so none is started.
		if (colorFrom == colorTo)
			return;
		try {
			// ArgbEvaluator blends alpha, red, green and blue separately, so the 250 ms fade
			// passes through mixed colors.
			ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
			colorAnimation.setDuration(250);
			colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					view.setBackgroundColor((int) animator.getAnimatedValue());
				}

			});
			colorAnimation.start();
		} catch (Exception e) {
			// If the animator cannot run, the background jumps straight to the target color.
			view.setBackgroundColor(colorTo);
		}
	}

	private void updateFavoriteState() {
		Track item = null;

		if (MediaPlaybackService.serviceInstance != null) {
			if (MediaPlaybackService.serviceInstance.getCurrentTrack() != null) {
				item = MediaPlaybackService.serviceInstance.getCurrentTrack();
			}
		}

		boolean isFavorite = false;
		// Only MUSIC items carry a favorite state. For other types the button is left untouched.
		if (getPlayerType() == MediaType.MUSIC) {
			// With no service, the flag stays false and the button shows as not a favorite.
			if (playerService != null)
				isFavorite = playerService.getCurrentTrack().isFavorite();
			if (isFavorite) {
				favoriteButton.setSelected(true);
			} else {
				favoriteButton.setSelected(false);
			}
		}
	}

	private void updateProgress() {

	}

	private void startProgressUpdater() {
		DebugLog.info("PlayerBarFragment", "startProgressUpdater");
		// The seek bar is enabled even when there is no service, unlike stopProgressUpdater, which
		// disables it only when a service exists.
		if (playerService != null) {
			playerService.startProgressUpdates();
		}
		seekBar.setEnabled(true);
	}

	private void stopProgressUpdater() {
		if (playerService != null) {
			playerService.stopProgressUpdates();
			seekBar.setEnabled(false);
		}
	}

	private void updateFromService() {

		// Stopped first so the updater runs only while music is actually playing.
		stopProgressUpdater();

		if (playerService != null && playerService.isPlaying() && playerService.getPlayMode() == MediaType.MUSIC) {
			startProgressUpdater();

			// Milliseconds become whole seconds before formatting. Example: 244,900 ms gives 244
			// seconds.
			durationText.setText(MediaUtils.formatDuration(playerService.getDuration() / 1000));
			try {
				int position = playerService.getCurrentPosition();
				// A zero position leaves the cleared labels and bar alone.
				if (position > 0) {
					elapsedText.setText(MediaUtils.formatDuration(position / 1000));

					// Converts to percent for the 0–100 bar. Example: 61,000 ms of 244,000 ms
					// gives 25.
					int progress = (int) (((float) position / (float) playerService.getDuration()) * 100);
					seekBar.setProgress(progress);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			clearPlayerUi();
		}

		updateTitleText();
		updateFavoriteIfTrack();

		// Runs updateProgress once, half a second later, on the handler's looper.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				updateProgress();
			}
		}, 500);

		// Layout, play icon, spinner and navigation are refreshed after the texts.
		// updateComponentsVisibility compares against lastPlayerType, which only resetForTrack
		// updates.
		updateComponentsVisibility();
		updatePlayPauseIcon();
		updateProgressBarVisibility();
		updateNavigationButtons(false);

		Intent intent = new Intent();
		// Tells listeners that this screen is open. The extra is always true here.
		intent.setAction("player.player_drawer_open");
		intent.putExtra("isDrawerOpen", true);
		hostActivity.sendBroadcast(intent);

		// Favorite and download views are refreshed again from the current track when there is
		// one.
		if (playerService != null && playerService.getCurrentTrack() != null) {
			updateFavoriteView(playerService.getCurrentTrack());
			updateDownloadView(playerService.getCurrentTrack());
		}
	}

	/**
	 * Swaps the icon with a 200 ms fade-out followed by a 200 ms fade-in, 400 ms in all. state is
	 * the key that lets repeated requests be skipped.
	 */
	public void changeImageAnimated(final Context ctx, final ImageView v, final int resId, final int state) {
		// The tag on R.id.playing_state records the last requested state. Repeating the same state
		// returns early so the icon does not fade again.
		if (v.getTag(R.id.playing_state) != null) {
			int cur = (int) v.getTag(R.id.playing_state);

			if (cur == state) {
				DebugLog.info("ImageViewAnimatedChange", "ImageViewAnimatedChange:" + cur + "   ::: Already changed");
				if (MediaPlaybackService.serviceInstance != null) {
					DebugLog.info("ImageViewAnimatedChange",
							"   : Player state:" + MediaPlaybackService.serviceInstance.getState());
				}
				return;
			}
		}
		Animation anim_out = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_out);
		anim_out.setDuration(200);
		final Animation anim_in = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in);
		anim_in.setDuration(200);
		DebugLog.info("ImageViewAnimatedChange", "ImageViewAnimatedChange:" + state + " changed");
		if (MediaPlaybackService.serviceInstance != null) {
			DebugLog.info("ImageViewAnimatedChange",
					"   : Player state:" + MediaPlaybackService.serviceInstance.getState());
		}
		// The tag is set before the fade starts, so a repeat call during the 200 ms fade-out is
		// already treated as done.
		v.setTag(R.id.playing_state, state);
		// Decoded once before the animation starts, so the swap at the end of the fade-out only
		// sets a bitmap that is already decoded.
		final Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.setImageBitmap(bitmap);
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
				// The fade-in starts only after the new image is set, so the old image never fades
				// back in.
				v.startAnimation(anim_in);
			}
		});
		v.startAnimation(anim_out);
	}

	private void updateComponentsVisibility() {
		// Skips the relayout when the media type has not changed since the last track reset.
		if (lastPlayerType == playerService.getPlayMode()) {
			DebugLog.info("FullMusicPlayerFragment",
					"updateComponentsVisibility:: UI aleady updated for " + lastPlayerType.name());
			return;
		}

		// lastPlayerType starts null, so the first call always lays out. Only resetForTrack
		// updates it, so calls from updateFromService lay out again every time until a track has
		// been reset.
		if (playerService.getPlayMode() == MediaType.MUSIC) {

			// MUSIC shows the seek bar, the play button, the progress row and both time labels.
			if (seekBar.getVisibility() != View.VISIBLE)
				seekBar.setVisibility(View.VISIBLE);

			if (playButton.getVisibility() != View.VISIBLE)
				playButton.setVisibility(View.VISIBLE);

			if (progressLayout.getVisibility() != View.VISIBLE)
				progressLayout.setVisibility(View.VISIBLE);

			if (elapsedText.getVisibility() != View.VISIBLE)
				elapsedText.setVisibility(View.VISIBLE);

			if (durationText.getVisibility() != View.VISIBLE)
				durationText.setVisibility(View.VISIBLE);

			updateControlIcons();
		} else {
			// INVISIBLE keeps the seek bar's space in the layout, while the time and progress
			// views are removed with GONE.
			if (seekBar.getVisibility() != View.INVISIBLE)
				seekBar.setVisibility(View.INVISIBLE);

			if (progressLayout.getVisibility() != View.GONE)
				progressLayout.setVisibility(View.GONE);

			if (elapsedText.getVisibility() != View.GONE)
				elapsedText.setVisibility(View.GONE);

			if (durationText.getVisibility() != View.GONE)
				durationText.setVisibility(View.GONE);
			updateControlIcons();

			if (getPlayerType() == MediaType.LIVE_STATION_RADIO) {
				if (playButton.getVisibility() != View.VISIBLE) {
					playButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (playButton.getVisibility() != View.VISIBLE) {
					playButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void updateDownloadView(Track item) {
		// Looked up in rootView on every call, then given the track id, the service's current
		// index and the track.
		CustomDownloadView downloadView = rootView.findViewById(R.id.customDownloadView);
		downloadView.update(item.getId(), playerService.getCurrentIndex(), item);
	}

	private void updateFavoriteView(Track item) {
		favoriteButton.update(item.getId(), playerService.getCurrentIndex(), item);
	}

	private void updateFavoriteIfTrack() {
		// Skips the favorite refresh when the service has no current track; the service itself
		// must be set.
		if (playerService.getCurrentTrack() == null)
			return;

		updateFavoriteState();
	}

	private void updateProgressBarVisibility() {
		// The state is read from the static service instance, so that instance must exist as well
		// as playerService.
		ProgressBar pb = rootView.findViewById(R.id.pbPlayHorizontal);
		// The indeterminate bar is tinted here only below API 21.
		if (Build.VERSION.SDK_INT < 21) {
			pb.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.main_player_bar_progress_bar_progress1), PorterDuff.Mode.SRC_IN);
		}
		if (playerService.isSeekDisabled()) {
			pb.setVisibility(View.INVISIBLE);
			seekBar.setVisibility(View.VISIBLE);
			// While the service state is INTIALIZED, the indeterminate bar replaces the seek bar,
			// whether or not seeking is disabled.
			if (MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED) {
				pb.setVisibility(View.VISIBLE);
				seekBar.setVisibility(View.INVISIBLE);
			}
		} else {
			if (playerService != null) {
				if (MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED) {
					pb.setVisibility(View.VISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
				} else {
					pb.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.VISIBLE);
				}
			} else {
				pb.setVisibility(View.INVISIBLE);
				seekBar.setVisibility(View.VISIBLE);
			}
		}
	}

	private void updateControlIcons() {
		// Shuffle and loop are active only for MUSIC. For other types they are only marked
		// inactive, and their images keep their last state.
		if (getPlayerType() == MediaType.MUSIC) {
			// Blue images mark shuffle on or a repeat mode on; grey marks the mode off.
			if (playerService.isShuffleEnabled()) {
				shuffleButton.setImageResource(R.mipmap.icon_main_player_suffle_blue);
			} else {
				shuffleButton.setImageResource(R.mipmap.icon_main_player_shuffle_grey);
			}

			if (playerService.getLoopMode() == PlayerService.LoopMode.REAPLAY_SONG) {
				loopButton.setImageResource(R.mipmap.icon_main_player_loop_single_blue);
			} else if (playerService.getLoopMode() == PlayerService.LoopMode.ON) {
				loopButton.setImageResource(R.mipmap.icon_main_player_loop_blue);
			} else {
				loopButton.setImageResource(R.mipmap.icon_main_player_loop_grey);
			}
			shuffleButton.setActivated(true);
			loopButton.setActivated(true);
		} else {
			shuffleButton.setActivated(false);
			loopButton.setActivated(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id, and each branch does its own null and state checks.
		if (v.getId() == R.id.ivEquilizer) {
			openEqualizer();
		} else if (v.getId() == R.id.ivQueue) {
			openQueuePage();
		} else if (v.getId() == R.id.ivShare) {
			// Shares a fixed subject and text as plain text through the system chooser.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			String shareSubject = "Example Radio";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					"Example Radio" + " " + "http://203.0.113.10:5062");
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		} else if (v.getId() == R.id.ivDownArrow) {
			// Acts as the back button, which closes this screen.
			if (hostActivity != null)
				hostActivity.onBackPressed();

		} else if (v.getId() == R.id.main_player_bar_button_play ||
				v.getId() == R.id.main_player_bar_button_play_handle) {
			try {
				// Clicks are ignored while the service is loading or reports itself busy.
				if (playerService != null && !playerService.isLoading()) {
					if (playerService.isBusy())
						return;
					// When the whole queue has completed, the button restarts it instead of
					// toggling play and pause.
					if (playerService.getState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
						playerService.replayQueue();
					} else {
						togglePlayPause(v.isSelected());
					}
					updatePlayPauseIcon();
					// Sent after every handled play click, including a replay of the whole queue.
					hostActivity.sendBroadcast(new Intent("intent.action.play_state_changed"));
				}
			} catch (Exception e) {
				DebugLog.exception(e);
			}
		} else if (v.getId() == R.id.main_player_bar_button_previous) {

			// Refused while the service is still in INTIALIZED or a previous change is pending, so
			// rapid taps cannot queue several track changes.
			if ((MediaPlaybackService.serviceInstance != null
					&& MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED)
					|| busy) {
				MediaUtils.showReusableToast(hostActivity, "Please wait...", false);
				return;
			}

			// Moves back and starts playing at once. With no previous item, or while loading, the
			// click does nothing.
			if ((playerService != null && !playerService.isLoading() && playerService.hasPrevious())) {
				playerService.moveToPrevious();
				playerService.play();

				try {
					busy = true;
					// Re-enables the favorite button, which a favorite toggle leaves unclickable.
					favoriteButton.setClickable(true);
				} catch (Exception e) {
					DebugLog.error(getClass().getName() + ":1139", e.toString());
				}

			}

		} else if (v.getId() == R.id.main_player_bar_button_next) {

			if ((MediaPlaybackService.serviceInstance != null
					&& MediaPlaybackService.serviceInstance.getState() == PlayerService.PlaybackState.INTIALIZED)
					|| busy) {
				MediaUtils.showReusableToast(hostActivity, "Please wait...", false);
				return;
			}

			if ((playerService != null && !playerService.isLoading() && playerService.hasNext())) {
				// busy is set only when the service actually moved to a next track.
				if (playerService.moveToNext() != null) {
					playerService.play();
					busy = true;
				}
				// The favorite button is re-enabled whether or not the move happened.
				favoriteButton.setClickable(true);
			}

		} else if (v.getId() == R.id.main_player_bar_button_loop) {
			try {
				// Cycles OFF, then REAPLAY_SONG, then ON, then back to OFF. Any other mode falls
				// back to OFF.
				if (playerService.getLoopMode() == PlayerService.LoopMode.OFF) {
					MediaUtils.showReusableToast(hostActivity,
							hostActivity.getResources().getString(R.string.player_loop_mode_replay_song), false);
					playerService.setLoopMode(PlayerService.LoopMode.REAPLAY_SONG);
				} else if (playerService.getLoopMode() == PlayerService.LoopMode.REAPLAY_SONG) {
					MediaUtils.showReusableToast(hostActivity,
							hostActivity.getResources().getString(R.string.player_loop_mode_on), false);
					playerService.setLoopMode(PlayerService.LoopMode.ON);
				} else {
					MediaUtils.showReusableToast(hostActivity,
							hostActivity.getResources().getString(R.string.player_loop_mode_off), false);
					playerService.setLoopMode(PlayerService.LoopMode.OFF);
				}
				// Icons are redrawn from the new mode after each change.
				updateControlIcons();
			} catch (Exception e) {
				DebugLog.exception(e);
			}

		} else if (v.getId() == R.id.main_player_bar_button_shuffle) {
			try {
				// Flips shuffle and shows a toast naming the new mode.
				if (playerService.isShuffleEnabled()) {
					MediaUtils.showReusableToast(hostActivity,
							hostActivity.getResources().getString(R.string.player_shuffle_mode_off), false);
					playerService.disableShuffle();
				} else {
					MediaUtils.showReusableToast(hostActivity,
							hostActivity.getResources().getString(R.string.player_shuffle_mode_on), false);

					playerService.enableShuffle();
				}
				updateControlIcons();
				// Passing true also sends the queue-updated broadcast, since shuffling changes the
				// order.
				updateNavigationButtons(true);
			} catch (Exception e) {
				DebugLog.exception(e);
			}

		} else if (v.getId() == R.id.main_player_bar_button_add_to_favorites) {
			// Needs network: offline clicks are ignored without any message.
			if (!MediaUtils.isOnline())
				return;
			if (!favoriteButton.isClickable())
				return;

			try {
				if (playerService != null) {
					// The button stays unclickable until a next or previous click re-enables it,
					// so one track cannot be toggled twice in a row.
					v.setClickable(false);
					// The flag is written on both service references so either one reads the new
					// value.
					if (v.isSelected()) {
						playerService.getCurrentTrack().setFavorite(false);
						MediaPlaybackService.serviceInstance.getCurrentTrack().setFavorite(false);
					} else {
						playerService.getCurrentTrack().setFavorite(true);
						MediaPlaybackService.serviceInstance.getCurrentTrack().setFavorite(true);
					}

					// The service is told about the change, and the button then redraws from the
					// updated track.
					playerService.notifyFavoriteChanged();
					updateFavoriteView(playerService.getCurrentTrack());
				}
			} catch (Exception e) {
				DebugLog.error(getClass().getName() + ":1345", e.toString());
			}

		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// While the thumb is being dragged, seeking waits for onStopTrackingTouch. Otherwise every
		// intermediate step would trigger a seek.
		if (fromUser && !userSeeking) {
			seekTo(seekBar);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder argument is not used. The static service instance is read instead, which is
		// why onStart can call this with nulls.
		playerService = MediaPlaybackService.serviceInstance;
		// Throws when no static instance exists, and onStart catches that.
		playerService.addPlayerEventListener(this);
		DebugLog.debug("PlayerBarFragment", "Player bar connected to service.");
		// Refreshes the screen only when not active. While active, the listener callbacks keep it
		// current.
		if (!active) {
			updateFromService();
			loadArtwork(false);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		DebugLog.debug("PlayerBarFragment", "Player bar disconnected from service.");
		try {
			// Wrapped because a second disconnect finds playerService null: onStop and then
			// onDestroyView both call this method.
			playerService.removePlayerEventListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		playerService = null;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
		userSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		userSeeking = false;
		// The single seek for a drag happens here, on release.
		seekTo(seekbar);
	}

	@Override
	public void onPause() {
		// The listener is removed so service hooks stop updating the screen while it is paused;
		// onResume adds it back.
		active = false;
		if (playerService != null)
			playerService.removePlayerEventListener(this);

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playerService != null)
			playerService.addPlayerEventListener(this);

		// Re-enables the seek bar, which onTrackFinished or updateFromService may have disabled.
		startProgressUpdater();
	}

	private class HeadsetPlugReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// This action is sticky, so registering delivers the last known state at once. That
			// replay is ignored, so only real plug changes are handled.
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG) && !isInitialStickyBroadcast()) {
				// Missing state reads as -1 and is ignored. 0 means unplugged and 1 means plugged.
				switch (intent.getIntExtra("state", -1)) {
				case 0:
					DebugLog.debug("PlayerBarFragment", "Headset unplugged");
					try {
						// Redraws the play button from the service's current state after an
						// unplug.
						updatePlayPauseIcon();
						Toast.makeText(context, "Headset unplugged", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						DebugLog.exception(e);
					}
					break;
				case 1:
					DebugLog.debug("PlayerBarFragment", "Headset plugged");
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onStart() {
		try {
			// Registers the headset receiver, then attaches to the service; onStop undoes these in
			// the opposite order. Exceptions and errors from all three steps are swallowed.
			super.onStart();
			hostActivity.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
			onServiceConnected(null, null);
		} catch (Exception | Error e) {

		}
	}

	@Override
	public void onStop() {
		DebugLog.log("FullMusicPlayerFragment :::::::::::::::::::::::::::: onStop");
		onServiceDisconnected(null);
		try {
			// Unregistering a receiver that was never registered throws, and that is ignored here.
			hostActivity.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
		}

		super.onStop();
	}

	public void setImageIcon(Context ctx, ImageView view, int resId, int state) {
		try {
			// Wraps the animated change so that a decode or animation failure is logged instead of
			// thrown.
			changeImageAnimated(ctx, view, resId, state);
		} catch (Exception e) {
			DebugLog.exception(e);
		}
	}

	// SERVICE CALLBACK HOOKS
	public void onTrackStarted(Track track) {
		DebugLog.info("PlayerBarFragment", "Starts playing track: " + track.getId());
		// Clearing busy lets next and previous act again.
		busy = false;
		onTrackStartedUi(track);
	}

	public void onBufferChanged(Track track, int progress) {
		// Null after onDestroy. The buffer value is written as it was received.
		if (seekBar != null)
			seekBar.setSecondaryProgress(progress);
	}

	@Override
	public void onProgressUpdate(final int position, final String text) {

		if (hostActivity != null) {
			// Posted to the UI thread because the labels and seek bar may only be touched there.
			hostActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// Removes every slash in the text, not only the first one, before it is
						// shown.
						String newText = text.replace("/", "");
						elapsedText.setText(newText);
						// Position updates are not applied to the bar during a drag, so the thumb
						// does not jump back under the user's finger.
						if (!userSeeking) {
							if (seekBar != null) {
								// The position goes to the 0–100 bar unconverted, unlike
								// updateFromService, which computes a percentage itself.
								seekBar.setProgress(position);
							}
						}
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public void onTrackFinished(Track item) {
		// Cleared before the null check, so the navigation gate reopens even without a service.
		busy = false;
		DebugLog.info("PlayerBarFragment", "Finished playing track: " + item.getId());
		if (playerService == null)
			return;
		// Only MUSIC runs the progress updater, so only MUSIC stops it here.
		if (playerService.getPlayMode() == MediaType.MUSIC)
			stopProgressUpdater();
		updatePlayPauseIcon();
	}

	public void onQueueFinished() {
		busy = false;
		DebugLog.info("PlayerBarFragment", "Done with the party, finished playing the queue.");
		// The time labels and the bar return to 00:00 and empty.
		clearPlayerUi();
	}

	public void onPlaybackError(PlayerService.ErrorType error) {
		busy = false;
		if (error == PlayerService.ErrorType.NO_CONNECTIVITY || error == PlayerService.ErrorType.DATA_ERROR
				|| error == PlayerService.ErrorType.SERVER_ERROR) {
		}
		// busy was cleared above, which lets the simulated next click pass its guard. Moving that
		// reset below this block would make the skip show "Please wait..." instead.
		if (error == PlayerService.ErrorType.SERVER_ERROR && !errorShown) {
			errorShown = true;
			if (nextButton != null)
				nextButton.performClick();

			DebugLog.info("PlayerBarFragment", "An Error occured while playing: 1");
		}
		// Afterwards the spinner and the play icon are redrawn for whatever state the error left.
		updateProgressBarVisibility();
		updatePlayPauseIcon();
	}

	// Player event updater hooks
	private void resetForTrack(Track item) {
		// startTrack runs first, which marks busy and refreshes the favorite and download views.
		startTrack(item);
		clearPlayerUi();
		// Compares against lastPlayerType, which still holds the previous track's type because it
		// is updated only at the end. Example: going from MUSIC to LIVE_STATION_RADIO lays out the
		// controls again, and the next radio track skips that work.
		updateComponentsVisibility();
		updatePlayPauseIcon();
		updateProgressBarVisibility();
		updateTitleText();
		updateFavoriteIfTrack();
		updateNavigationButtons(false);
		loadArtwork(false);
		lastPlayerType = getPlayerType();
	}

	private void updateTitleText() {
		// Skipped while detached, since the host activity is needed.
		if (getActivity() == null || hostActivity == null)
			return;

		MediaType mediaType = getPlayerType();
		Track currentItem = playerService.getCurrentTrack();
		if (currentItem == null) {
			titleText.setText("");
			subtitleText.setText("");
			return;
		}
		String title = "";
		String subtitle = "";
		// Any other type leaves the title empty, which clears both lines below.
		if (mediaType == MediaType.MUSIC) {
			title = currentItem.getTitle();
			subtitle = currentItem.getArtist();
		} else if (mediaType == MediaType.LIVE_STATION_RADIO) {
			title = currentItem.getTitle();
			// Live radio subtitles get a fixed prefix before the artist.
			subtitle = "Live Radio" + " - " + currentItem.getArtist();
		}
		DebugLog.info("updateTitleText", "updateTitleText Called::::" + title);
		// An empty title clears both lines, even when a subtitle exists.
		if (TextUtils.isEmpty(title)) {
			titleText.setText("");
			subtitleText.setText("");
		} else {
			titleText.setText(title);
			if (!TextUtils.isEmpty(subtitle)) {
				subtitleText.setText(subtitle);
			} else {
				subtitleText.setText("");
			}
		}
	}

	private void onTrackStartedUi(Track item) {
		if (item == null)
			return;
		// The duration label is set only for MUSIC, in whole seconds.
		updatePlayPauseIcon();
		updateProgressBarVisibility();

		if (getPlayerType() == MediaType.MUSIC) {
			durationText.setText(MediaUtils.formatDuration(playerService.getDuration() / 1000));
			durationText.setText(MediaUtils.formatDuration(playerService.getDuration() / 1000));
			updateProgress();
		}
	}

}
