package unnamed;

import android.os.Parcelable;

/**
 * Marker for Parcelable items
 */
public interface ParcelableItem extends Parcelable {

}
