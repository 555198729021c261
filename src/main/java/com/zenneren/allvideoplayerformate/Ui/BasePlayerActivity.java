/*
 * Base activity for the player screens. On creation it attaches the shared mini player bar
 * fragment and opens a media browser connection to PlayerService, and it hides the soft keyboard
 * when a touch lands outside the focused text field. Once the browser connects, the session
 * controller is set on the activity, the service reference is read from MediaPlaybackService's
 * static instance, and the player bar is told the service is there. Queue changes reported to the
 * controller callback re-read the queue through that reference, which stays null until the
 * connection completes.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.PlayerService;

import java.util.List;

import unnamed.DebugLog;
import unnamed.PlayerBarFragment;
import unnamed.BrowserConnectionBase;
import unnamed.Track;

public class BasePlayerActivity extends BaseShareActivity {
    public PlayerBarFragment playerBarFragment;
    protected Fragment currentFragment;
    protected int modeOne = 1, modeTwo = 2, modeSix = 6, modeSeven = 7, modeThree = 3, modeZero = 0;
    private PlayerService playerService;
    /**
     * Created, given its callback and connected in onCreate, and disconnected in onDestroy.
     */
    private MediaBrowserConnection mediaBrowser;

    private void initMediaBrowser() {
        mediaBrowser = new MediaBrowserConnection(this);
        mediaBrowser.registerCallback(new MediaControllerCallback());
        connectMediaBrowser();
    }

    private void connectMediaBrowser() {
        mediaBrowser.connect();
    }


    /**
     * Does nothing until onConnected has set playerService, and a null queue is skipped as well.
     */
    private void refreshQueue() {
        if (playerService != null) {
            List<Track> tracks = playerService.getQueue();
            if (tracks != null) {
                int count = tracks.size();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the focused view is checked, and only on a finger lift or move when that view is an
        // EditText outside the android.webkit package.
        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen touch point into the view's parent coordinates so it can be
            // compared with getLeft and getTop. With the field at screen x 50 and getLeft 10, a
            // raw x of 30 gives 30 + 10 - 50 = -10, which is left of 10, so the keyboard is
            // hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // closes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The player bar field is set before the browser connects, so onConnected can find the bar
        // in playerBarFragment.
        getPlayerBarFragment();
        initMediaBrowser();
    }

    @Override
    protected void onDestroy() {
        // The browser connected in onCreate lets go of the service and of this activity.
        mediaBrowser.disconnect();
        super.onDestroy();
    }

    public PlayerBarFragment getPlayerBarFragment() {
        try {
            if (playerBarFragment != null) {
                return playerBarFragment;
            }
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment with this tag is kept by the FragmentManager across activity recreation,
            // so it is reused and a second bar is never added.
            playerBarFragment = (PlayerBarFragment) fragmentManager.findFragmentByTag("fragment_tag_main_player_bar");
            if (playerBarFragment == null) {
                playerBarFragment = new PlayerBarFragment();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.mini_music_player, playerBarFragment, "fragment_tag_main_player_bar");
                // Keeps the bar off the back stack, so pressing Back does not remove it.
                fragmentTransaction.disallowAddToBackStack();
                fragmentTransaction.commit();
            }
        } catch (final Exception e) {
            // Any failure is logged, and the method returns the field as it stands, which can be
            // null.
            DebugLog.exception(e);
        }
        return playerBarFragment;
    }

    protected void onMainContentReady() {

    }




    /**
     * Customize the connection to our {@link MediaSessionCompat}.
     */
    private class MediaBrowserConnection extends BrowserConnectionBase {
        private MediaBrowserConnection(Context context) {
            super(context, PlayerService.class);
        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
        }

        @Override
        protected void onConnected(MediaControllerCompat mediaController) {
            // Makes the controller available from this activity through
            // MediaControllerCompat.getMediaController.
            MediaControllerCompat.setMediaController(BasePlayerActivity.this, mediaController);
            playerService = MediaPlaybackService.serviceInstance;
            // Only a bar that has no service yet is notified, and the call passes null for both
            // arguments.
            if (playerBarFragment != null && playerBarFragment.playerService == null) {
                playerBarFragment.onServiceConnected(null, null);
            }
            DebugLog.log("MediaBrowserConnection ::::::::::: onConnected");
            refreshQueue();
        }
    }

    private class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {

        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {


        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);
            // Each queue change re-reads the queue through the service reference set in
            // onConnected.
            refreshQueue();

        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }
    }


}
