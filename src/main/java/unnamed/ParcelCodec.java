/*
 * A static helper for nullable parcelables. A reader must read the int flag first and unmarshal
 * the value only when the flag is 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes values to a parcel in the binder interfaces' form. */
final class ParcelCodec {
    private ParcelCodec() {
    }

    /** A presence flag (0 or 1), then the value. */
    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
