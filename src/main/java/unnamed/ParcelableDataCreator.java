/*
 * Rebuilds a ParcelableData from a safe-parcel stream. The object header gives the end offset, and
 * field headers are read until that position: fields 1 and 3 are ints, field 2 is a byte array,
 * and any other id is skipped so that unknown fields don't stop the read. ensureAtEnd then checks
 * that reading stopped exactly at the end. Fields absent from the parcel keep the defaults 0, null
 * and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        byte[] bytes = null;
        int second = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        second = SafeParcelReader.readInt(parcel, header);
                    }
                }
                else {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            }
            else {
                first = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableData(first, bytes, second);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Parcelable uses this to create a typed array of the requested size.
        return new ParcelableData[n];
    }
}
