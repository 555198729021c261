/*
 * Parcelable creator that rebuilds frames through the frame's Parcel constructor and makes typed
 * arrays of the requested size for Android's parcel code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a GEOB frame back from a parcel. */
final class EncapsulatedObjectFrameCreator implements Parcelable.Creator<EncapsulatedObjectFrame> {
    @Override
    public EncapsulatedObjectFrame createFromParcel(Parcel in) {
        return new EncapsulatedObjectFrame(in);
    }

    @Override
    public EncapsulatedObjectFrame[] newArray(int size) {
        return new EncapsulatedObjectFrame[size];
    }
}
