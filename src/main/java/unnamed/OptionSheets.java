/*
 * Builds every option list once, when the class loads, by wrapping string resource ids in
 * SheetOption objects. Each list keeps its ids in the order they are written. Each field is a
 * single shared ArrayList instance, so every caller gets the same objects.
 */
package unnamed;

import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The option sheets' lists, one per kind of item. */
public class OptionSheets {
    public static final ArrayList<SheetOption> VIDEO_OPTIONS = list(R.string.option_lock_private,
            R.string.option_add_to_playlist, R.string.option_delete, R.string.option_share, R.string.option_properties);
    public static final ArrayList<SheetOption> SONG_OPTIONS = list(R.string.option_play_next, R.string.option_add_to_queue,
            R.string.option_add_to_playlist, R.string.option_delete, R.string.option_share, R.string.option_properties);
    /**
     * The album sheet is the longest list, with eight entries, and the only one with
     * hide-from-scan.
     */
    public static final ArrayList<SheetOption> ALBUM_OPTIONS = list(R.string.option_shuffle_all, R.string.option_play_next,
            R.string.option_add_to_queue, R.string.option_add_to_playlist, R.string.option_hide_from_scan,
            R.string.option_delete, R.string.option_share, R.string.option_lock_private);
    public static final ArrayList<SheetOption> PLAYLIST_OPTIONS = list(R.string.option_shuffle_all, R.string.option_play_next,
            R.string.option_add_to_queue, R.string.option_rename, R.string.option_delete);
    /**
     * Favourites get only the three playback options: unlike the playlist sheet, they have no
     * rename and no delete.
     */
    public static final ArrayList<SheetOption> FAVORITES_OPTIONS = list(R.string.option_shuffle_all, R.string.option_play_next,
            R.string.option_add_to_queue);
    /**
     * This is the only list with remove-from-playlist.
     */
    public static final ArrayList<SheetOption> TRACK_OPTIONS = list(R.string.option_play_next, R.string.option_add_to_queue,
            R.string.option_remove_from_playlist, R.string.option_share);

    /**
     * Each id becomes one SheetOption, in argument order. There is no deduplication, so an id
     * passed twice gives two entries.
     */
    private static ArrayList<SheetOption> list(Integer... titles) {
        ArrayList<SheetOption> items = new ArrayList<>();
        for (int title : Arrays.asList(titles)) {
            items.add(new SheetOption(title));
        }
        return items;
    }
}
