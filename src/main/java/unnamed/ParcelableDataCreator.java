package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Fields may arrive in any order. Ids 1 and 3 are ints, id 2 is a byte array, and unknown
        // ids are skipped. A missing field stays 0 or null.
        final int end = ParcelReader.readObjectHeader(parcel);
        int first = 0;
        byte[] bytes = null;
        int second = 0;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readFieldHeader(parcel);
            final int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    }
                    else {
                        second = ParcelReader.readInt(parcel, header);
                    }
                }
                else {
                    bytes = ParcelReader.readByteArray(parcel, header);
                }
            }
            else {
                first = ParcelReader.readInt(parcel, header);
            }
        }
        // Reading stops at the end position from the header, and the position is checked against
        // it.
        ParcelReader.checkEnd(parcel, end);
        return new ParcelableData(first, bytes, second);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableData[n];
    }
}
