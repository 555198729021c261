/*
 * Robolectric tests of music playback through PlayerService. setUp clears AudioFocusManager's
 * static instance, writes four empty song files that ShadowMediaPlayer reports as 5000 ms long,
 * and connects a MediaBrowserCompat so the service starts and can be read through
 * MediaPlaybackService.serviceInstance. The tests then drive the service through HostActivity's
 * player bar fragment, FullMusicPlayerActivity, the session callback, audio focus and the noisy
 * broadcast. They check the queue order, the current index, the state and the posted notification.
 * idle runs the main looper's pending work after each step, because UI and service changes are
 * posted rather than applied at once.
 */
package com.zenneren.allvideoplayerformate.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.BasePlayerActivity;
import com.zenneren.allvideoplayerformate.Ui.FullMusicPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import unnamed.PlayerBarFragment;
import unnamed.PlaylistUtils;
import unnamed.QueueFragment;
import unnamed.Track;

/** The music jobs: play, controls, full player, queue, notification, focus and noise. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
    /**
     * Length of each fake song in ms. Half of it, 2500, is used for the progress and seek checks.
     */
    private static final int DURATION = 5000;

    /** The activity the mini bar lives in: the base player screen with its container. */
    public static class HostActivity extends BasePlayerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base screen builds
            // its views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout bar = new FrameLayout(this);
            bar.setId(R.id.mini_music_player);
            setContentView(bar);
        }
    }

    private Application app;
    private PlayerService service;
    private List<Track> tracks;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric creates a new Application for each test. Clearing the static instance by
        // reflection keeps a focus manager from an earlier test from being reused.
        Field focus = AudioFocusManager.class.getDeclaredField("instance");
        focus.setAccessible(true);
        focus.set(null, null);
        tracks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = new File(app.getFilesDir(), "song" + i + ".mp3");
            new FileOutputStream(file).close();
            // The files stay empty because ShadowMediaPlayer answers for their path with the 5000
            // ms duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            // Ids run 1 to 4, with titles Title0 to Title3 and artists Artist0 to Artist3, so the
            // second song shows as "Title1 - Artist1".
            tracks.add(new Track(i + 1, "Title" + i, "Album", "Artist" + i, "", "", "", false, file.getPath(), true, 1));
        }
        // a media browser binds the service and so starts it, as the screens do on a device
        new MediaBrowserCompat(app, new ComponentName(app, PlayerService.class), new MediaBrowserCompat.ConnectionCallback(), null).connect();
        // The connection completes only when the looper runs, so the static instance is read
        // afterwards.
        idle();
        service = MediaPlaybackService.serviceInstance;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HostActivity startHost() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        // Idling lets the activity bind the service and attach its player bar before the test uses
        // playerBarFragment.
        idle();
        return controller.get();
    }

    private List<Long> queueIds() {
        // The queue is mapped to ids so order and duplicates can be compared directly.
        List<Long> ids = new ArrayList<>();
        for (Track track : service.getQueue()) {
            ids.add(track.getId());
        }
        return ids;
    }

    private Notification notification() {
        // Reads the notification posted under id 41223, or null if none is posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(41223);
    }

    @Test
    public void theHeartShowsASongOfMyFavoritesAndTakesItOut() {
        PlaylistUtils.ensureFavoritesPlaylist(app);
        String favorites = "" + PlaylistUtils.getFavoritesPlaylist(app).getId();
        // Only the second song, id 2, goes into favorites, and it is the one played next.
        PlaylistUtils.addUniqueToPlaylist(app, favorites, new ArrayList<>(tracks.subList(1, 2)));
        HostActivity host = startHost();
        host.playerBarFragment.playNowAt(tracks, 1);
        idle();
        assertTrue(host.findViewById(R.id.favorite_mini_player).isSelected());

        FullMusicPlayerActivity full = Robolectric.buildActivity(FullMusicPlayerActivity.class).setup().get();
        idle();
        View heart = full.findViewById(R.id.main_player_bar_button_add_to_favorites);
        assertTrue(heart.isSelected());
        heart.performClick();
        assertFalse(heart.isSelected());
        // Clicking the full player's heart empties the favorites playlist, which held only that
        // song.
        assertEquals(0, PlaylistUtils.getPlaylistSize(app, favorites));
    }

    @Test
    public void playNowAtPlaysTheTappedSongAndShowsItInTheMiniBar() {
        HostActivity host = startHost();
        host.playerBarFragment.playNowAt(tracks, 1);
        idle();

        // The whole list becomes the queue, and the tapped position becomes the current index.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), queueIds());
        assertEquals(1, service.getCurrentIndex());
        assertEquals(PlayerService.PlaybackState.PLAYING, service.getState());
        assertEquals(View.VISIBLE, host.findViewById(R.id.mini_music_player).getVisibility());
        TextView title = host.findViewById(R.id.main_player_bar_text_title_handle);
        assertEquals("Title1 - Artist1", title.getText().toString());
    }

    @Test
    public void miniBarAndFullPlayerPauseAndResume() {
        HostActivity host = startHost();
        host.playerBarFragment.playNowAt(tracks, 0);
        idle();
        View play = host.findViewById(R.id.main_player_bar_button_play_handle);
        play.performClick();
        assertEquals(PlayerService.PlaybackState.PAUSED, service.getState());
        play.performClick();
        idle();
        assertEquals(PlayerService.PlaybackState.PLAYING, service.getState());
        // after a resume the progress moves on and the notification offers Pause
        SeekBar progress = host.findViewById(R.id.main_player_bar_progress_bar_seek_bar_handle);
        int resumedAt = progress.getProgress();
        // Advancing half a song's length must move the bar past where it stood at resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION / 2));
        assertTrue(progress.getProgress() > resumedAt);
        // Actions run Previous, Pause, Next, so index 1 is the play/pause slot.
        assertEquals("Pause", notification().actions[1].title.toString());

        FullMusicPlayerActivity full = Robolectric.buildActivity(FullMusicPlayerActivity.class).setup().get();
        idle();
        full.findViewById(R.id.main_player_bar_button_play).performClick();
        assertEquals(PlayerService.PlaybackState.PAUSED, service.getState());
    }

    @Test
    public void fullPlayerSkipsSeeksAndLoopModeDecidesTheQueueEnd() {
        startHost(); // the full player opens from the mini bar, which hands it the service's events
        // The queue is prepared first, and playback starts from the callback once it has loaded.
        service.prepareQueue(tracks, 0, new unnamed.PlayCallback() {
            public void onLoaded() { service.playQueue(tracks, 0); }
            public void onComplete() { }
        });
        idle();
        FullMusicPlayerActivity full = Robolectric.buildActivity(FullMusicPlayerActivity.class).setup().get();
        idle();

        full.findViewById(R.id.main_player_bar_button_next).performClick();
        idle();
        assertEquals(1, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        full.findViewById(R.id.main_player_bar_button_previous).performClick();
        idle();
        assertEquals(0, service.getCurrentIndex());

        SeekBar seekBar = full.findViewById(R.id.main_player_bar_progress_bar_seek_bar);
        // setProgress is programmatic, so the stop-tracking callback is called by hand to make the
        // fragment seek. The assertion treats 50 as the midpoint, about 2500 ms.
        seekBar.setProgress(50);
        FullMusicPlayerActivity.getPlayerFragment().onStopTrackingTouch(seekBar);
        idle();
        assertTrue(service.getCurrentPosition() >= DURATION / 2 - 100);

        View loop = full.findViewById(R.id.main_player_bar_button_loop);
        loop.performClick();
        assertEquals(PlayerService.LoopMode.REAPLAY_SONG, service.getLoopMode());
        // With one song repeating, a full song's length later the index is still 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        assertEquals(0, service.getCurrentIndex());
        loop.performClick();
        assertEquals(PlayerService.LoopMode.ON, service.getLoopMode());
        service.playAt(3);
        idle();
        // With looping on, the last song, index 3, runs out and playback wraps to index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 100));
        assertEquals(0, service.getCurrentIndex());
        loop.performClick();
        assertEquals(PlayerService.LoopMode.OFF, service.getLoopMode());
        service.playAt(3);
        idle();
        // With looping off, the same end finishes the queue instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 100));
        assertEquals(PlayerService.PlaybackState.COMPLETED_QUEUE, service.getState());

        full.findViewById(R.id.main_player_bar_button_shuffle).performClick();
        assertTrue(service.isShuffleEnabled());
        // Shuffle reorders the queue but keeps all four songs.
        assertEquals(service.getQueueSize(), 4);
        full.findViewById(R.id.main_player_bar_button_shuffle).performClick();
        // Turning shuffle off restores the original order.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), queueIds());
    }

    @Test
    public void queueTakesPlayNextAddRemoveAndDrag() {
        HostActivity host = startHost();
        PlayerBarFragment bar = host.playerBarFragment;
        bar.playNowAt(tracks.subList(0, 3), 0);
        idle();
        // Play-next inserts right after the current song: 1, 4, 2, 3.
        bar.playNext(Arrays.asList(tracks.get(3)));
        assertEquals(Arrays.asList(1L, 4L, 2L, 3L), queueIds());
        // Add-to-queue appends even a song already queued, giving a second 2.
        bar.addToQueue(Arrays.asList(tracks.get(1)));
        assertEquals(Arrays.asList(1L, 4L, 2L, 3L, 2L), queueIds());
        // Index 4 is the appended copy, so the order goes back to 1, 4, 2, 3.
        bar.removeQueueIndex(4);
        assertEquals(Arrays.asList(1L, 4L, 2L, 3L), queueIds());

        FullMusicPlayerActivity full = Robolectric.buildActivity(FullMusicPlayerActivity.class).setup().get();
        full.findViewById(R.id.ivQueue).performClick();
        idle();
        QueueFragment queue = (QueueFragment) full.getSupportFragmentManager().findFragmentByTag(QueueFragment.class.getName());
        assertNotNull(queue);
        // The playing song, id 1, moves from position 0 to 2, giving 4, 2, 1, 3, and the current
        // index follows it to 2.
        queue.moveItem(0, 2);
        assertEquals(Arrays.asList(4L, 2L, 1L, 3L), queueIds());
        assertEquals(2, service.getCurrentIndex());
    }

    @Test
    public void notificationOffersPreviousPauseNextAndTheSessionRoutesThem() {
        service.playQueue(tracks, 1);
        idle();
        Notification notification = notification();
        assertNotNull(notification);
        assertEquals(3, notification.actions.length);
        assertEquals("Previous", notification.actions[0].title.toString());
        assertEquals("Pause", notification.actions[1].title.toString());
        assertEquals("Next", notification.actions[2].title.toString());
        // The content intent opens MainScreenActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.zenneren.allvideoplayerformate.Ui.MainScreenActivity", open.getComponent().getClassName());

        // SessionCallback is an inner class, so it is created on the running service.
        MediaPlaybackService.SessionCallback session = service.new SessionCallback();
        session.onPause();
        assertEquals(PlayerService.PlaybackState.PAUSED, service.getState());
        // Skipping from index 1 goes to 2 and keeps playing.
        session.onSkipToNext();
        idle();
        assertEquals(2, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        session.onStop();
        assertTrue(service.isStopped());
    }

    @Test
    public void losingFocusAndUnpluggingHeadphonesPause() {
        service.playQueue(tracks, 0);
        idle();
        // The listener passed with the last focus request is called directly, as the system would
        // call it.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(PlayerService.PlaybackState.PAUSED, service.getState());

        service.play();
        idle();
        assertTrue(service.isPlaying());
        // The noisy broadcast is delivered only when the looper runs, so the test idles before
        // checking.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(service.isPlaying());
    }

    @Test
    public void playNowAfterTappingTheSongAlreadyPlayingStartsAtTheTop() {
        HostActivity host = startHost();
        host.playerBarFragment.playNowAt(tracks, 1);
        idle();
        host.playerBarFragment.playNowAt(tracks, 1); // the song playing: the queue is kept under it
        idle();
        // playNow replaces the queue with just ids 3 and 4 and starts at index 0.
        host.playerBarFragment.playNow(tracks.subList(2, 4));
        idle();
        assertEquals(Arrays.asList(3L, 4L), queueIds());
        assertEquals(0, service.getCurrentIndex());
    }

    @Test
    public void closingAPlayerScreenLetsGoOfTheService() {
        // The count of bound connections before the activity is built is the baseline. Building
        // adds exactly one, and destroy returns to the baseline.
        int before = shadowOf(app).getBoundServiceConnections().size();
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        idle();
        assertEquals(before + 1, shadowOf(app).getBoundServiceConnections().size());
        controller.destroy();
        idle();
        assertEquals(before, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aControllerRemovesTheOnlyQueueItemAndPlayFindsNothing() {
        service.playQueue(tracks.subList(0, 1), 0);
        idle();
        MediaPlaybackService.SessionCallback session = service.new SessionCallback();
        session.onPause();
        // Media id "1" matches the only queued song, tracks.get(0), whose id is 1.
        session.onRemoveQueueItem(new MediaDescriptionCompat.Builder().setMediaId("1").setTitle("Title0").build());
        session.onPlay(); // the session's queue is empty now, so play is ignored
        assertEquals(PlayerService.PlaybackState.PAUSED, service.getState());
    }

    @Test
    public void artArrivingAfterASkipLeavesTheNewSongInTheNotification() throws Exception {
        File art = new File(app.getFilesDir(), "art.png");
        FileOutputStream out = new FileOutputStream(art);
        // The decoded bytes become the art file for the first song.
        out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        out.close();
        Track first = tracks.get(0);
        // A new track with the same id, title and path replaces the first one, now pointing at the
        // art file.
        tracks.set(0, new Track(1, "Title0", "Album", "Artist0", art.getPath(), "", "", false, first.getPath(), true, 1));
        service.playQueue(tracks, 0);
        idle(); // the first song plays and its art starts loading
        service.playAt(1);
        // The real-time sleep lets any off-main-thread art loading finish, and idle then delivers
        // its result. The notification must still show the second song.
        Thread.sleep(1000);
        idle();
        assertEquals("Title1", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
