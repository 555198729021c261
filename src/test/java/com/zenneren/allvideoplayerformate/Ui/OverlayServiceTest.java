/*
 * One Robolectric test starts OverlayService with a two-track list, a start position and a current
 * track, then checks the floating window it adds, the play toggle, moving on to the next track,
 * window replacement on a second start, and the hand-off to the full-screen player. Windows are
 * counted through the shadow window manager. The player is read from the service's private
 * "exoPlayer" field by reflection. waitFor and writeMp4 are shared helpers from VideoPlayerTest.
 */
package com.zenneren.allvideoplayerformate.Ui;

import static com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerTest.waitFor;
import static com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerTest.writeMp4;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.Track;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    @Test
    public void playsTheListInAMovableWindowAndGoesBackToFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read access is granted so the service may open the files written below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the popup opens over the main screen, which takes it back to full screen
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The main screen is built first so its window is already present; this is why the window
        // count is 2 and the popup sits at index 1.
        Robolectric.buildActivity(MainScreenActivity.class).setup();
        ArrayList<Track> videos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = writeMp4("popup" + i + ".mp4", 2000);
            // Track ids are 1 and 2, and each track's path points at its written file.
            videos.add(new Track(i + 1, file.getName(), null, null, null, null, null, false, file.getPath(), true, 0));
        }
        // "pos" is in milliseconds, as the later getCurrentPosition checks show.
        Intent start = new Intent(app, OverlayService.class).putExtra("music_video_list", videos)
                .putExtra("pos", 500).putExtra("current_track", videos.get(0));
        // startCommand takes flags 0 and start id 1; the second start below uses id 2 on the same
        // service instance.
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, start).create().startCommand(0, 1);
        OverlayService service = controller.get();

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertEquals(2, windows.size()); // the main screen's and the popup's
        View popup = windows.get(1);
        // The player has no accessor, so the private field is opened by reflection.
        Field field = OverlayService.class.getDeclaredField("exoPlayer");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(service);
        assertEquals(Uri.parse(videos.get(0).getPath()), player.getCurrentMediaItem().playbackProperties.uri);
        // The first track's URI is loaded and playback starts at the passed position of 500.
        assertEquals(500, player.getCurrentPosition());

        ImageButton play = popup.findViewById(R.id.play);
        // The first click pauses and swaps in the play icon; the second click resumes.
        play.performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(R.mipmap.ic_new_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.getPlayWhenReady());

        // At the end of a video the next one plays in the window.
        assertTrue(waitFor(() -> service.currentTrack == videos.get(1)));
        assertEquals(Uri.parse(videos.get(1).getPath()), player.getCurrentMediaItem().playbackProperties.uri);
        // The 1000 bound shows the second track starts near 0 rather than at the position where
        // the first track ended.
        assertTrue(player.getCurrentPosition() < 1000); // from its start, not where the first ended

        // A second start replaces the window, and the player shows on its surface from the new position.
        controller.withIntent(new Intent(start).putExtra("pos", 700).putExtra("current_track", videos.get(1))).startCommand(0, 2);
        windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertEquals(2, windows.size());
        View second = windows.get(1);
        assertNotSame(popup, second);
        SurfaceView surface = (SurfaceView) ((ViewGroup) second.findViewById(R.id.video_frame)).getChildAt(0);
        // A non-empty callback list on the first child of video_frame shows the player has
        // attached to the new surface.
        assertFalse(((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder().getCallbacks().isEmpty());
        // The 100 ms tolerance allows for playback moving on after the seek to 700.
        assertEquals(700, player.getCurrentPosition(), 100);
        popup = second;

        // After a seek to 1500 the hand-off passes the same 1500 ms. The track's start seconds
        // read 1, so the half second is dropped. The whole two-item list goes along and the
        // service stops itself.
        player.seekTo(1500);
        popup.findViewById(R.id.iv_set_fullscreen).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1500, full.getIntExtra("pos", 0));
        Track track = (Track) full.getSerializableExtra("current_track");
        assertEquals(videos.get(1).getPath(), track.getPath());
        assertEquals(1, track.getStartSeconds());
        assertEquals(2, ((List<?>) full.getSerializableExtra("music_video_list")).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
