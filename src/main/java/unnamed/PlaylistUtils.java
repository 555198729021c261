/*
 * Wraps playlist storage calls on the AppHelper singleton, opening the database before each
 * operation and closing it afterwards. After changes it posts a notice on EventBus channel 999:
 * the add methods always post, while removal, rename and delete post only when a row changed.
 * Everything runs on the caller's thread except fetchPlaylistSongs, which queries on a new thread
 * and hands the result to a callback.
 */
package unnamed;

import android.content.Context;


import com.zenneren.allvideoplayerformate.Utils.AppLog;

import java.util.ArrayList;

public class PlaylistUtils {

	public static void ensureFavoritesPlaylist(Context context) {
		AppHelper.getInstance(context).openDatabase();

		// The favorites playlist is created only when the lookup returns null, so repeated calls
		// do not insert a second one.
		if (AppHelper.getInstance(context).getFavoritesPlaylist() == null) {
			//Insert Default Playlist
			long playlist_id = AppHelper.getInstance(context).insertPlaylist(context, 
					"My Favorites", 
					"", 
					0 + "", 
					0 + "", 
					true);

			AppLog.log("fav_playlist_id", "fav_playlist_id" + ":::" + playlist_id);
		}
		// Runs whether or not a playlist was inserted.
		AppHelper.getInstance(context).closeDatabase();
	}
	
	public static AdItem getFavoritesPlaylist(Context context) {
		AppHelper.getInstance(context).openDatabase();
		AdItem favPlaylistItem = AppHelper.getInstance(context).getFavoritesPlaylist();
		AppHelper.getInstance(context).closeDatabase();
		return favPlaylistItem;
	}


	public static ArrayList<AdItem> getPlaylists(Context context) {
		AppHelper.getInstance(context).openDatabase();
		ArrayList<AdItem> playlistsList = AppHelper.getInstance(context).getAllPlaylists();
		AppHelper.getInstance(context).closeDatabase();
		return playlistsList;
	}


	public static void fetchPlaylistSongs(final Context context, final String playlist_id, final MusicLoadCallback callback) {

		// Each call starts a fresh thread, and the callback runs on that thread with null as its
		// second argument. A null callback means the result is dropped.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AppHelper.getInstance(context).openDatabase();
				ArrayList<Track> songsList = AppHelper.getInstance(context).getPlaylistSongs(playlist_id);
				AppHelper.getInstance(context).closeDatabase();
				if(callback != null) {
					callback.onLoaded(songsList, null);
				}
			}
		}).start();
	}


	public static void addToPlaylist(Context context, String playlistId, ArrayList<Track> songs) {
		AppHelper.getInstance(context).openDatabase();
		long playlist_selected = 0;
		
		// songs must not be empty, since get(0) throws on an empty list before the size check
		// below.
		Track trackObj = songs.get(0);
		String album_id = "";
		int total_songs = 0;
		int total_videos = 0;
		// Tracks are counted by type; for example, two videos and one audio track give 1 song and
		// 2 videos.
		for (int i = 0; i < songs.size(); i++) {
			Track track = songs.get(i);
			if(track.isVideo())
				total_videos = total_videos + 1;
			else
				total_songs = total_songs + 1;
		}

		if(songs.size() > 0)
			album_id = songs.get(0).getAlbumId();
		// playlistId goes in the argument slot where ensureFavoritesPlaylist passes "My
		// Favorites", with the last flag false. The returned row id becomes the target for the
		// tracks.
		playlist_selected = AppHelper.getInstance(context).insertPlaylist(context,
				playlistId,
				album_id,
				total_songs + "",
				total_videos + "",
				false);
		
		// The success toast depends on addSongsToPlaylist returning true, but the change notice
		// below is posted either way.
		if(AppHelper.getInstance(context).addSongsToPlaylist(context, playlist_selected + "", songs, true))
			MediaUtils.showReusableToast(context, "Song(s)/Video(s) added successfully in Playlist", false);
		
		AppHelper.getInstance(context).closeDatabase();
		notifyPlaylistChanged();
	}
	


	public static void addUniqueToPlaylist(Context context, String playlistId, ArrayList<Track> songs) {
		AppHelper.getInstance(context).openDatabase();
		
		
		ArrayList<Track> newSongs = new ArrayList<Track>();
		int total_songs = 0;
		int total_videos = 0;
		for (int i = 0; i < songs.size(); i++) {
			Track track = songs.get(i);
			// A result of -1 marks a track not yet in the playlist, and only those tracks are
			// counted and queued.
			long dup_check_status = AppHelper.getInstance(context).findSongInPlaylist(context, playlistId, track);
			if(dup_check_status == -1) {
				
				if(track.isVideo())
					total_videos = total_videos + 1;
				else
					total_songs = total_songs + 1;

				newSongs.add(track);
			}
		}
		
		// If every given track is already present, only a notice is shown and nothing is inserted.
		// An empty songs list skips this branch and calls addSongsToPlaylist with an empty list.
		if(songs.size() > 0 && total_songs == 0 && total_videos == 0) {
			MediaUtils.showReusableToast(context, "Song/Video already exist in Playlist", false);
		} else {
			// Unlike addToPlaylist, the tracks go into the existing playlistId and no new playlist
			// row is created.
			if(AppHelper.getInstance(context).addSongsToPlaylist(context, playlistId, newSongs, false)) {
				MediaUtils.showReusableToast(context, "Song(s)/Video(s) added successfully in Playlist", false);
			}
		}

		AppHelper.getInstance(context).closeDatabase();
		notifyPlaylistChanged();
	}


	public static boolean removeSongFromPlaylist(Context context, String playlistId, Track track) {
		AppHelper.getInstance(context).openDatabase();
		int delStatus = AppHelper.getInstance(context).deleteSongFromPlaylist(playlistId, track);
		AppHelper.getInstance(context).closeDatabase();

		// The notice is posted only when at least one row was deleted, and the return value
		// reports the same condition; removeEntry, renamePlaylist and deletePlaylist follow the
		// same pattern.
		if(delStatus > 0)
			notifyPlaylistChanged();

		return (delStatus > 0);
	}

	public static boolean removeEntry(Context context, String playlistId, String songPath) {
		AppHelper.getInstance(context).openDatabase();
		int delStatus = AppHelper.getInstance(context).deleteSongByPath(playlistId, songPath);
		AppHelper.getInstance(context).closeDatabase();

		if(delStatus > 0)
			notifyPlaylistChanged();

		return (delStatus > 0);
	}

	public static int getPlaylistSize(Context context, String playlistId) {
		AppHelper.getInstance(context).openDatabase();
		int playlistSize = AppHelper.getInstance(context).getPlaylistSize(playlistId);
		AppHelper.getInstance(context).closeDatabase();
		return playlistSize;
	}

	public static boolean renamePlaylist(Context context, String playlistId, String name) {
		AppHelper.getInstance(context).openDatabase();
		int count = AppHelper.getInstance(context).renamePlaylist(playlistId, name);
		AppHelper.getInstance(context).closeDatabase();
		if(count > 0)
			notifyPlaylistChanged();
		return (count > 0);
	}

	public static boolean deletePlaylist(Context context, String playlistId) {
		AppHelper.getInstance(context).openDatabase();
		int count = AppHelper.getInstance(context).deletePlaylist(playlistId);
		AppHelper.getInstance(context).closeDatabase();
		if(count > 0)
			notifyPlaylistChanged();
		return (count > 0);
	}

	/** The id of the playlist with that name, -1 when there is none. */
	public static long findPlaylistByName(Context context, String name) {
		AppHelper.getInstance(context).openDatabase();
		long id = AppHelper.getInstance(context).findPlaylistByName(name);
		AppHelper.getInstance(context).closeDatabase();
		return id;
	}

	public static void notifyPlaylistChanged() {
		// Posts code 5 with an empty string to channel 999 of the EventBus singleton, always after
		// the database has been closed.
		EventBus.getInstance().getChannel(999).post(5, "");
	}


}
