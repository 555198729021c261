package unnamed;

import android.content.Context;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.Utils.AppLog;

import java.util.ArrayList;

/**
 * Each method opens the helper's database before its work and closes it afterwards.
 */
public class PlaylistUtils {

	/**
	 * Creates the favorites playlist only when getFavoritesPlaylist returns null, so repeated
	 * calls add it once.
	 */
	public static void ensureFavoritesPlaylist(Context context) {
		AppClass.getHelper(context).openDatabase();

		if (AppClass.getHelper(context).getFavoritesPlaylist() == null) {
			//Insert Default Playlist
			long playlist_id = AppClass.getHelper(context).insertPlaylist(context, 
					"My Favorites", 
					"", 
					0 + "", 
					0 + "", 
					true);

			AppLog.log("fav_playlist_id", "fav_playlist_id" + ":::" + playlist_id);
		}
		AppClass.getHelper(context).closeDatabase();
	}
	
	public static AdItem getFavoritesPlaylist(Context context) {
		AppClass.getHelper(context).openDatabase();
		AdItem favPlaylistItem = AppClass.getHelper(context).getFavoritesPlaylist();
		AppClass.getHelper(context).closeDatabase();
		return favPlaylistItem;
	}


	public static ArrayList<AdItem> getPlaylists(Context context) {
		AppClass.getHelper(context).openDatabase();
		ArrayList<AdItem> playlistsList = AppClass.getHelper(context).getAllPlaylists();
		AppClass.getHelper(context).closeDatabase();
		return playlistsList;
	}


	/**
	 * The query runs on a new thread. The callback, if non-null, is called on that thread with
	 * null as its second argument.
	 */
	public static void fetchPlaylistSongs(final Context context, final String playlist_id, final MusicLoadCallback callback) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				AppClass.getHelper(context).openDatabase();
				ArrayList<Track> songsList = AppClass.getHelper(context).getPlaylistSongs(playlist_id);
				AppClass.getHelper(context).closeDatabase();
				if(callback != null) {
					callback.onLoaded(songsList, null);
				}
			}
		}).start();
	}


	/**
	 * songs must not be empty, since an empty list throws at get(0). A new playlist row is
	 * inserted with playlistId as its first argument, and the songs are attached to the returned
	 * row id.
	 */
	public static void addToPlaylist(Context context, String playlistId, ArrayList<Track> songs) {
		AppClass.getHelper(context).openDatabase();
		long playlist_selected = 0;
		
		Track trackObj = songs.get(0);
		String album_id = "";
		int total_songs = 0;
		int total_videos = 0;
		for (int i = 0; i < songs.size(); i++) {
			Track track = songs.get(i);
			if(track.isVideo())
				total_videos = total_videos + 1;
			else
				total_songs = total_songs + 1;
		}

		if(songs.size() > 0)
			album_id = songs.get(0).getAlbumId();
		playlist_selected = AppClass.getHelper(context).insertPlaylist(context,
				playlistId,
				album_id,
				total_songs + "",
				total_videos + "",
				false);
		
		if(AppClass.getHelper(context).addSongsToPlaylist(context, playlist_selected + "", songs, true))
			MediaUtils.showReusableToast(context, "Song(s)/Video(s) added successfully in Playlist", false);
		
		AppClass.getHelper(context).closeDatabase();
		// Listeners are notified after the database is closed.
		notifyPlaylistChanged();
	}
	


	/**
	 * Adds only tracks for which findSongInPlaylist returns -1. If every given track is already
	 * present, nothing is added and a message is shown.
	 */
	public static void addUniqueToPlaylist(Context context, String playlistId, ArrayList<Track> songs) {
		AppClass.getHelper(context).openDatabase();
		
		
		ArrayList<Track> newSongs = new ArrayList<Track>();
		int total_songs = 0;
		int total_videos = 0;
		for (int i = 0; i < songs.size(); i++) {
			Track track = songs.get(i);
			long dup_check_status = AppClass.getHelper(context).findSongInPlaylist(context, playlistId, track);
			if(dup_check_status == -1) {
				
				if(track.isVideo())
					total_videos = total_videos + 1;
				else
					total_songs = total_songs + 1;

				newSongs.add(track);
			}
		}
		
		if(songs.size() > 0 && total_songs == 0 && total_videos == 0) {
			MediaUtils.showReusableToast(context, "Song/Video already exist in Playlist", false);
		} else {
			if(AppClass.getHelper(context).addSongsToPlaylist(context, playlistId, newSongs, false)) {
				MediaUtils.showReusableToast(context, "Song(s)/Video(s) added successfully in Playlist", false);
			}
		}

		AppClass.getHelper(context).closeDatabase();
	}


	/**
	 * Returns true and notifies listeners only when at least one row was deleted.
	 */
	public static boolean removeSongFromPlaylist(Context context, String playlistId, Track track) {
		AppClass.getHelper(context).openDatabase();
		int delStatus = AppClass.getHelper(context).deleteSongFromPlaylist(playlistId, track);
		AppClass.getHelper(context).closeDatabase();

		if(delStatus > 0)
			notifyPlaylistChanged();

		return (delStatus > 0);
	}

	public static boolean removeEntry(Context context, String playlistId, String songPath) {
		AppClass.getHelper(context).openDatabase();
		int delStatus = AppClass.getHelper(context).deleteSongByPath(playlistId, songPath);
		AppClass.getHelper(context).closeDatabase();

		if(delStatus > 0)
			notifyPlaylistChanged();

		return (delStatus > 0);
	}

	public static int getPlaylistSize(Context context, String playlistId) {
		AppClass.getHelper(context).openDatabase();
		int playlistSize = AppClass.getHelper(context).getPlaylistSize(playlistId);
		AppClass.getHelper(context).closeDatabase();
		return playlistSize;
	}

	public static void notifyPlaylistChanged() {
		AppEventBus.getInstance().getListener(999).onEvent(5, "");
	}


}
