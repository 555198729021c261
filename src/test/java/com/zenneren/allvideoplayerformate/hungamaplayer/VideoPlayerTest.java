/*
 * Robolectric tests that drive VideoPlayerActivity and its HungamaPlayerFragment end to end, on
 * three MP4 files that the test builds byte by byte so ExoPlayer can read a duration from them.
 * start builds the activity from an intent and finds the fragment, and the view, click, playerView
 * and player helpers all reach into that fragment's view, so start must run before any of them.
 * waitFor alternates short real sleeps with advancing the main looper, because player updates
 * arrive from the player's own thread. setUp fixes the volume at 5 and the brightness at 100, so
 * the assertions on those start from known values.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.xw.repo.BubbleSeekBar;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.EquilizerActivity;
import com.zenneren.allvideoplayerformate.Ui.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import unnamed.EventBus;
import unnamed.FragmentCallbacks;
import unnamed.MediaUtils;
import unnamed.Track;

/** The video player on small MP4 files the test writes (one video track no decoder here plays). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private Application app;
    private AudioManager audio;
    /**
     * Set by start and null until then. The same holds for fragment.
     */
    private VideoPlayerActivity activity;
    private HungamaPlayerFragment fragment;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The baseline of 5 is checked unchanged after start, read as the volume slider's start
        // value, and raised to 8 by the swipe test.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The dialog test expects the brightness slider to start at this 100, and the swipe test
        // raises it to 167.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
    }

    @Test
    public void playsTheChosenVideoAndAtItsEndTheNextOne() throws IOException {
        // Three 2000 ms clips, with playback starting at index 1.
        ArrayList<Track> videos = videos(2000);
        start(VideoPlayerActivity.newIntent(app, videos, 1));
        assertEquals(Uri.parse(videos.get(1).getPath()), player().getCurrentMediaItem().playbackProperties.uri);
        assertEquals("clip1.mp4", activity.getSupportActionBar().getTitle());
        // 2000 is the duration the test wrote into the clip's headers.
        assertEquals(2000, player().getDuration());
        // The volume stays where it was; it used to drop a step on every start.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // After the last comes the first.
        assertTrue(waitFor(() -> fragment.currentTrack == videos.get(2)));
        assertEquals(Uri.parse(videos.get(2).getPath()), player().getCurrentMediaItem().playbackProperties.uri);
        // Index 2 is the last clip, so when it ends playback wraps to index 0.
        assertTrue(waitFor(() -> fragment.currentTrack == videos.get(0)));
    }

    @Test
    public void closingThePlayerEndsItsTimerThread() throws IOException {
        // The threads alive before the activity is built are recorded, so only Timer threads
        // started afterwards are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(VideoPlayerActivity.class, VideoPlayerActivity.newIntent(app, videos(2000), 0))
                .setup().pause().stop().destroy();
        // java.util.Timer names its threads "Timer-N". The check is polled because a thread can
        // outlive destroy for a moment after its timer is cancelled.
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-"))));
    }

    @Test
    public void playsAPathOrUrlGivenAlone() throws IOException {
        // The stream dialog, the private list and the recent row hand over "videofilename" only.
        String path = videos(2000).get(2).getPath();
        start(new Intent(app, VideoPlayerActivity.class).putExtra("videofilename", path));
        assertEquals(Uri.parse(path), player().getCurrentMediaItem().playbackProperties.uri);
        // A single path yields a one-entry playlist.
        assertEquals(1, fragment.playlist.size());
        // The title is the file name, as in the list built by videos.
        assertEquals("clip2.mp4", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void controlsPlayPauseSeekSkipMuteLockAndRotate() throws IOException {
        // 60 s clips leave room for the 40 s seek and the rewind below.
        ArrayList<Track> videos = videos(60000);
        start(VideoPlayerActivity.newIntent(app, videos, 0));
        // in portrait the button offers the fullscreen layout
        assertEquals(app.getString(R.string.player_fullscreen), ((TextView) view(R.id.btn_fullscreen)).getText().toString());
        click(R.id.btn_play);
        assertFalse(player().getPlayWhenReady());
        click(R.id.btn_play);
        assertTrue(player().getPlayWhenReady());

        SeekBar bar = view(R.id.sb_progress);
        // the player's thread reports the duration when it gets to it
        assertTrue(waitFor(() -> bar.getMax() == 60000));
        // Start tracking, set progress, then stop tracking mimics a drag. The assertion after stop
        // expects the seek to be applied when tracking stops.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(bar);
        bar.setProgress(40000);
        seek.onStopTrackingTouch(bar);
        assertEquals(40000, player().getCurrentPosition());
        click(R.id.btn_rew);
        // The rewind goes back 30 s: 40000 - 30000 = 10000.
        assertEquals(10000, player().getCurrentPosition());

        click(R.id.btn_next);
        assertEquals(videos.get(1), fragment.currentTrack);
        assertEquals(Uri.parse(videos.get(1).getPath()), player().getCurrentMediaItem().playbackProperties.uri);
        // From index 1, previous goes to 0 and then wraps to 2, the last clip.
        click(R.id.btn_prev);
        click(R.id.btn_prev);
        assertEquals(videos.get(2), fragment.currentTrack);

        // Mute sets the player's own volume to 0, and unmute sets it to 1. The stream volume is
        // not touched.
        click(R.id.btn_mute);
        assertEquals(0f, player().getVolume(), 0f);
        click(R.id.btn_mute);
        assertEquals(1f, player().getVolume(), 0f);

        // Locking swaps the lock icon for the unlock icon and hides the playback controls.
        // Unlocking brings both back.
        click(R.id.iv_play_lock_new);
        assertEquals(View.VISIBLE, view(R.id.iv_play_unlock).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_play_lock_new).getVisibility());
        assertFalse(playerView().getPlaybackControlView().isShowing());
        click(R.id.iv_play_unlock);
        assertEquals(View.GONE, view(R.id.iv_play_unlock).getVisibility());
        assertTrue(playerView().getPlaybackControlView().isShowing());

        // Each press of auto-rotate steps through sensor portrait, sensor landscape and
        // unspecified, in that order.
        click(R.id.btn_auto_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        click(R.id.btn_auto_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.btn_auto_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        click(R.id.btn_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void swipesSetBrightnessVolumeAndPosition() throws IOException {
        start(VideoPlayerActivity.newIntent(app, videos(60000), 0));
        // Waiting for READY ensures the control layer has its laid-out size of 320x470, which puts
        // the halves' border at x = 160.
        assertTrue(waitFor(() -> player().getPlaybackState() == Player.STATE_READY));
        View layer = view(R.id.play_controller_lyt);
        assertEquals(320, layer.getWidth());
        assertEquals(470, layer.getHeight());

        // Up on the left half: brighter; up on the right half: louder, one step an event.
        swipe(layer, 80, 460, 80, 10);
        assertEquals(167, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // The right-side swipe up takes the volume from 5 to 8.
        swipe(layer, 240, 460, 240, 10);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A 290 px swipe down on the right takes the volume from 8 to 6.
        swipe(layer, 240, 10, 240, 300);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Sideways: 90 ms a pixel past the first 90, applied when the finger lifts.
        long before = player().getCurrentPosition();
        // 300 - 80 = 220 px. Past the first 90 px that leaves 130, so 130 * 90 = 11700 ms forward,
        // within 60 ms.
        swipe(layer, 80, 235, 300, 235);
        assertEquals(before + 130 * 90, player().getCurrentPosition(), 60);
    }

    @Test
    public void dialogsSetVolumeBrightnessSpeedAndSleepTimer() throws IOException {
        start(VideoPlayerActivity.newIntent(app, videos(2000), 0));
        click(R.id.btn_volume);
        SeekBar level = ShadowDialog.getLatestDialog().findViewById(R.id.volume_slider);
        // The volume slider starts at the stream volume set in setUp, and moving it to 9 writes
        // the stream volume straight away.
        assertEquals(5, level.getProgress());
        level.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        click(R.id.brightness);
        // The brightness dialog reuses the volume_slider id, scaled 0 to 255, and starts at the
        // 100 set in setUp.
        level = ShadowDialog.getLatestDialog().findViewById(R.id.volume_slider);
        assertEquals(255, level.getMax());
        assertEquals(100, level.getProgress());
        level.setProgress(200);
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        click(R.id.btn_speed);
        BubbleSeekBar speed = ShadowDialog.getLatestDialog().findViewById(R.id.speed_bubble);
        // Speed progress 100 maps to a playback speed of 1.5.
        speed.setProgress(100);
        assertEquals(1.5f, player().getPlaybackParameters().speed, 0.001f);

        click(R.id.btn_play);
        sleepTimer(R.id.txt_15);
        sleepTimer(R.id.txt_60);
        // Sixteen minutes pass the 15-minute mark but not the 60-minute one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // Only the last choice counts: the 15-minute timer was replaced.
        assertFalse(activity.isFinishing());
        // 60 - 16 leaves 44 minutes, so the label starts with "4".
        assertTrue(((TextView) view(R.id.timer)).getText().toString().startsWith("4"));
        sleepTimer(R.id.txt_off);
        assertEquals("TIMER", ((TextView) view(R.id.timer)).getText().toString());
        sleepTimer(R.id.txt_stop_current);
        // 2100 ms is just past the 2000 ms length of the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenshotIsSavedInTheAppFolder() throws IOException {
        start(VideoPlayerActivity.newIntent(app, videos(2000), 0));
        click(R.id.btn_screen_shot);
        // listFiles returns null if the folder does not exist, so a missing folder fails at
        // shots.length.
        File[] shots = new File(MediaUtils.getSavedFolderPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void menuDeletesTheVideoOpensTheEqualizerAndThePopup() throws IOException {
        ArrayList<Track> videos = videos(60000);
        start(VideoPlayerActivity.newIntent(app, videos, 1));
        List<String> deleted = new ArrayList<>();
        // The listener records each event on channel 9999 as "id:data". It is registered only
        // around the delete, so later events are not captured.
        FragmentCallbacks listener = (id, data) -> {
            deleted.add(id + ":" + data);
            return 0;
        };
        EventBus.getInstance().getChannel(9999).register(listener, 1);
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-looper work posted by the confirmation, so the file removal and the
        // event are done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getInstance().getChannel(9999).unregister(listener);
        assertFalse(new File(videos.get(1).getPath()).exists());
        // Exactly one event arrives, with id 6 and the deleted track as its data.
        assertEquals(Arrays.asList("6:" + videos.get(1)), deleted);

        shadowOf(activity).clickMenuItem(R.id.action_equalizer);
        Intent equalizer = shadowOf(activity).getNextStartedActivity();
        assertEquals(EquilizerActivity.class.getName(), equalizer.getComponent().getClassName());
        // The equalizer is handed the player's audio session id, so it can act on this player's
        // output.
        assertEquals(player().getAudioSessionId(), equalizer.getIntExtra("sessionId", -1));

        // Overlay permission is granted first. The popup item then starts OverlayService with the
        // whole list and the current track, and the activity finishes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).clickMenuItem(R.id.action_popup);
        Intent popup = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), popup.getComponent().getClassName());
        assertEquals(videos, popup.getSerializableExtra("music_video_list"));
        assertEquals(videos.get(1), popup.getSerializableExtra("current_track"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call opens the timer dialog afresh and clicks the option with the given id, so each
     * choice replaces the one before it.
     */
    private void sleepTimer(int option) {
        click(R.id.timer);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** A drag in 10-pixel moves. */
    private static void swipe(View layer, int x0, int y0, int x1, int y1) {
        // Down time, event time and meta state are all 0. Only the coordinates matter to the
        // layer.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The longest axis divided by 10 gives the number of moves, e.g. 450 / 10 = 45. With under
        // 10 px there are no moves, only down and up.
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10;
        for (int i = 1; i <= steps; i++) {
            // Each move is interpolated linearly, and i == steps puts the last move exactly on
            // (x1, y1).
            layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so an unwired button fails
        // here.
        assertTrue(view(id).performClick());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) fragment.getView().findViewById(id);
    }

    private CustomPlayerView playerView() {
        return view(R.id.player_view);
    }

    private static ArrayList<Track> videos(int durationMs) throws IOException {
        ArrayList<Track> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Files named clip0 to clip2 go to the external storage root and are overwritten on
            // each call.
            File file = writeMp4("clip" + i + ".mp4", durationMs);
            // Ids run 1 to 3, and the title is the file name, which the action-bar title checks
            // depend on.
            videos.add(new Track(i + 1, file.getName(), null, null, null, null, null, false, file.getPath(), true, 0));
        }
        return videos;
    }

    private void start(Intent intent) {
        // setup runs create, start and resume, so the fragment and its player exist when start
        // returns.
        activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        fragment = (HungamaPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_video_player);
        assertNotNull(player());
    }

    private SimpleExoPlayer player() {
        return playerView().getPlayer();
    }

    /** Lets the player's thread work and the clock run until done holds, 20 s at most. */
    public static boolean waitFor(BooleanSupplier done) {
        // The loop runs at most 400 rounds of 50 ms of looper time, which makes 20 s. Each round
        // first sleeps 5 ms of real time so the player's thread can post its updates.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the loop early, but the condition is still checked once below.
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    /** An MP4 with one 16x16 H.263 video track of ten samples over durationMs. */
    public static File writeMp4(String name, int durationMs) throws IOException {
        // Ten samples of 16 bytes give a 160-byte mdat body of zeros.
        int samples = 10;
        int sampleSize = 16;
        byte[] ftyp = box("ftyp", "isom".getBytes(), u32(0x200), "isom".getBytes(), "mp41".getBytes());
        // The first pass uses offset 0 only to learn moov's length. Since the offset is a fixed
        // 4-byte field, the second pass is the same size. The data then starts after ftyp, moov
        // and mdat's 8-byte header.
        byte[] moov = moov(durationMs, samples, sampleSize, 0);
        moov = moov(durationMs, samples, sampleSize, ftyp.length + moov.length + 8);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            out.write(moov);
            // mdat comes last, matching the offset written into stco.
            out.write(box("mdat", new byte[samples * sampleSize]));
        }
        return file;
    }

    private static byte[] moov(int durationMs, int samples, int sampleSize, int dataOffset) throws IOException {
        byte[] matrix = concat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        // The single sample entry declares 16x16 frames and carries a nested d263 box.
        byte[] entry = box("s263", new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000),
                u32(0x480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xffff), box("d263", new byte[7]));
        // stts gives every sample durationMs / samples, e.g. 2000 / 10 = 200. The integer division
        // drops any remainder. stsc puts all samples in one chunk, stsz gives them one fixed size,
        // and stco places that chunk at dataOffset.
        byte[] stbl = box("stbl",
                box("stsd", u32(0), u32(1), entry),
                box("stts", u32(0), u32(1), u32(samples), u32(durationMs / samples)),
                box("stsc", u32(0), u32(1), u32(1), u32(samples), u32(1)),
                box("stsz", u32(0), u32(sampleSize), u32(samples)),
                box("stco", u32(0), u32(1), u32(dataOffset)));
        byte[] mdia = box("mdia",
                box("mdhd", u32(0), u32(0), u32(0), u32(1000), u32(durationMs), u16(0x55c4), u16(0)),
                box("hdlr", u32(0), u32(0), "vide".getBytes(), new byte[13]),
                box("minf", stbl));
        // Width and height are 16.16 fixed point, so 16 << 16 means 16. The track id written is 1.
        byte[] tkhd = box("tkhd", u32(7), u32(0), u32(0), u32(1), u32(0), u32(durationMs), new byte[16], matrix,
                u32(16 << 16), u32(16 << 16));
        // mvhd also uses a timescale of 1000. Its last field, the next track id, is 2 because the
        // only track is 1.
        byte[] mvhd = box("mvhd", u32(0), u32(0), u32(0), u32(1000), u32(durationMs), u32(0x10000), u16(0x100),
                new byte[10], matrix, new byte[24], u32(2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        byte[] body = concat(parts);
        // The size counts the 8 header bytes, e.g. mdat with 160 bytes becomes 168. Type names are
        // ASCII, so getBytes yields 4 bytes.
        return concat(u32(body.length + 8), type.getBytes(), body);
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }

    private static byte[] u32(int v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // DataOutputStream writes the int big-endian in 4 bytes, as MP4 boxes expect.
        new DataOutputStream(out).writeInt(v);
        return out.toByteArray();
    }

    private static byte[] u16(int v) {
        // This writes the low 16 bits big-endian and drops any higher bits.
        return new byte[]{(byte) (v >> 8), (byte) v};
    }
}
