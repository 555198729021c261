/*
 * Holds a metadata frame with id "GEOB" that carries a MIME type, a file name, a description and
 * raw bytes, and moves it through a Parcel. The Parcel constructor reads the three strings and
 * then the byte array in the same order that writeToParcel writes them, so the two must change
 * together. equals and hashCode use all four fields and compare the bytes by content, while
 * toString leaves the bytes out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class EncapsulatedObjectFrame extends MetadataFrame {
    public static final Parcelable.Creator<EncapsulatedObjectFrame> CREATOR = new EncapsulatedObjectFrameCreator();
    public final byte[] data;
    public final String description;
    public final String fileName;
    public final String mimeType;

    EncapsulatedObjectFrame(Parcel parcel) {
        super("GEOB");
        String readString = parcel.readString();
        int ignored = com.google.android.gms.internal.ads.t3.a;
        this.mimeType = readString;
        this.fileName = parcel.readString();
        this.description = parcel.readString();
        this.data = com.google.android.gms.internal.ads.t3.D(parcel.createByteArray());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() rejects null and any other type, and Arrays.equals compares the
        // data element by element rather than by reference.
        if (obj != null && EncapsulatedObjectFrame.class == obj.getClass()) {
            EncapsulatedObjectFrame other = (EncapsulatedObjectFrame) obj;
            return com.google.android.gms.internal.ads.t3.C(this.mimeType, other.mimeType) && com.google.android.gms.internal.ads.t3.C(this.fileName, other.fileName) && com.google.android.gms.internal.ads.t3.C(this.description, other.description) && Arrays.equals(this.data, other.data);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String mime = this.mimeType;
        int descriptionHash = 0;
        // Uses the usual 31-multiplier hash seeded with 17 (17 * 31 = 527), and a null string
        // counts as 0. Example: with all three strings null and an empty data array, the result is
        // 527 * 31 * 31 * 31 + 1 = 15699858, because Arrays.hashCode of an empty array is 1.
        int hashCode = (mime != null ? mime.hashCode() : 0) + 527;
        String file = this.fileName;
        int hashCode2 = hashCode * 31;
        int hashCode3 = file != null ? file.hashCode() : 0;
        String desc = this.description;
        if (desc != null) {
            descriptionHash = desc.hashCode();
        }
        return ((((hashCode2 + hashCode3) * 31) + descriptionHash) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String mime = this.mimeType;
        String file = this.fileName;
        String desc = this.description;
        // The capacity is the printed length of each of the four values (String.valueOf prints
        // null as "null") plus 36 for the fixed labels: 11 + 11 + 14.
        StringBuilder sb = new StringBuilder(String.valueOf(id).length() + 36 + String.valueOf(mime).length()
                + String.valueOf(file).length() + String.valueOf(desc).length());
        sb.append(id);
        sb.append(": mimeType=");
        sb.append(mime);
        sb.append(", filename=");
        sb.append(file);
        sb.append(", description=");
        sb.append(desc);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.fileName);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to it show up in
     * this frame's data, equals and hashCode.
     */
    public EncapsulatedObjectFrame(String mimeType, String fileName, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.description = description;
        this.data = data;
    }
}
