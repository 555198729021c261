package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaylistUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Track track(int id, String path) {
        return new Track(id, "t" + id, "album", "artist", "", "", "", false, path, false, 7);
    }

    @Test
    public void playlistsAreMadeFilledRenamedAndDeleted() throws Exception {
        final List<Integer> events = new ArrayList<>();
        FragmentCallbacks listener = new FragmentCallbacks() {
            @Override
            public int onEvent(int id, Object data) {
                events.add(id);
                return 0;
            }
        };
        EventBus.getInstance().getChannel(999).register(listener, 1000);

        PlaylistUtils.ensureFavoritesPlaylist(context);
        PlaylistUtils.ensureFavoritesPlaylist(context);
        AdItem favourites = PlaylistUtils.getFavoritesPlaylist(context);
        assertNotNull(favourites);
        assertEquals(0, PlaylistUtils.getPlaylists(context).size());

        PlaylistUtils.addToPlaylist(context, "Road", new ArrayList<>(Arrays.asList(
                track(1, "/sdcard/Music/a.mp3"), track(2, "/sdcard/Movies/b.mp4"))));
        ArrayList<AdItem> playlists = PlaylistUtils.getPlaylists(context);
        assertEquals(1, playlists.size());
        AdItem road = playlists.get(0);
        assertEquals("Road", road.getName());
        assertEquals(1, road.getSongCount());
        assertEquals(1, road.getVideoCount());
        assertEquals(road.getId(), PlaylistUtils.findPlaylistByName(context, "Road"));
        assertEquals(-1, PlaylistUtils.findPlaylistByName(context, "Sea"));

        // a track already there is not added twice
        PlaylistUtils.addUniqueToPlaylist(context, road.getId() + "", new ArrayList<>(Arrays.asList(
                track(1, "/sdcard/Music/a.mp3"), track(3, "/sdcard/Music/c.mp3"))));
        assertEquals(3, PlaylistUtils.getPlaylistSize(context, road.getId() + ""));

        final CountDownLatch loaded = new CountDownLatch(1);
        final List<Track> songs = new ArrayList<>();
        PlaylistUtils.fetchPlaylistSongs(context, road.getId() + "", new MusicLoadCallback() {
            @Override
            public void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                songs.addAll(tracks);
                loaded.countDown();
            }
        });
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertEquals("/sdcard/Movies/b.mp4", songs.get(1).getPath());
        assertTrue(songs.get(1).isVideo());

        assertTrue(PlaylistUtils.removeSongFromPlaylist(context, road.getId() + "", songs.get(0)));
        assertTrue(PlaylistUtils.renamePlaylist(context, road.getId() + "", "Sea"));
        assertEquals(road.getId(), PlaylistUtils.findPlaylistByName(context, "Sea"));
        assertTrue(PlaylistUtils.deletePlaylist(context, road.getId() + ""));
        assertEquals(0, PlaylistUtils.getPlaylists(context).size());
        assertEquals(0, PlaylistUtils.getPlaylistSize(context, road.getId() + ""));

        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(5, 5, 5, 5, 5), events);
        EventBus.getInstance().getChannel(999).unregister(listener);
    }
}
