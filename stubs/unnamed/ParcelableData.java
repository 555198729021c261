package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal, which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A SafeParcelable with an int (field 1), a byte array (field 2) and an int (field 3). */
public final class ParcelableData implements SafeParcelable {
    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableDataCreator();

    public final int first;
    public final byte[] bytes;
    public final int second;

    public ParcelableData(int first, byte[] bytes, int second) {
        this.first = first;
        this.bytes = bytes;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, first);
        SafeParcelWriter.writeByteArray(out, 2, bytes, false);
        SafeParcelWriter.writeInt(out, 3, second);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
