/*
 * One callback, carrying the picked row's index, its playlist and the caller's data.
 */
package unnamed;

/** Gets the playlist picked in the playlist picker: id -1 new (named getName()), -2 favourites. */
public interface MenuClickListener {
    void onItemClick(int index, AdItem playlist, Object data);
}
