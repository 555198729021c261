/*
 * Writes typed fields into an Android Parcel in a tagged layout: each field starts with one int
 * holding the field id in the low 16 bits and the payload length in the high 16 bits. Fixed-size
 * values write their length directly: 4 for int, boolean and float, 8 for long and double.
 * Variable-size values write 0xffff in the length half, then a separate length int that is patched
 * once the payload is written. beginObjectHeader opens an enclosing block the same way and returns
 * the position endObjectHeader needs after all fields are written.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

public class ParcelWriter {

    /**
     * Returns the position just past the length placeholder; pass it to endObjectHeader after the
     * last field, or the block's length stays 0.
     */
    public static int beginObjectHeader(@RecentlyNonNull Parcel out) {
        return writeSizePlaceholder(out, 20293);
    }

    /**
     * Patches the block length to cover every byte written since beginObjectHeader, including the
     * nested field headers.
     */
    public static void endObjectHeader(@RecentlyNonNull Parcel out, int sizePos) {
        patchSize(out, sizePos);
    }

    /**
     * Booleans take a full 4-byte int, 1 or 0, not a single byte.
     */
    public static void writeBoolean(@RecentlyNonNull Parcel out, int id, boolean value) {
        writeHeader(out, id, 4);
        out.writeInt(value ? 1 : 0);
    }

    /**
     * A null value writes nothing, or, with writeWrapper set, only a header of length 0 and no
     * payload; every nullable writer in this class follows that rule.
     */
    public static void writeBooleanObject(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull Boolean value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        writeHeader(out, id, 4);
        out.writeInt(value ? 1 : 0);
    }
    /**
     * The Bundle's size is known only after writing, so it goes between a placeholder and a patch.
     */
    public static void writeBundle(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull Bundle value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeBundle(value);
        patchSize(out, pos);
    }

    public static void writeByteArray(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull byte[] value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeByteArray(value);
        patchSize(out, pos);
    }
    public static void writeDoubleObject(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull Double value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        writeHeader(out, id, 8);
        out.writeDouble(value);
    }
    public static void writeFloat(@RecentlyNonNull Parcel out, int id, float value) {
        writeHeader(out, id, 4);
        out.writeFloat(value);
    }
    public static void writeFloatObject(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull Float value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        writeHeader(out, id, 4);
        out.writeFloat(value);
    }
    public static void writeBinder(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull IBinder value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeStrongBinder(value);
        patchSize(out, pos);
    }
    public static void writeInt(@RecentlyNonNull Parcel out, int id, int value) {
        writeHeader(out, id, 4);
        out.writeInt(value);
    }
    public static void writeIntArray(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull int[] value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeIntArray(value);
        patchSize(out, pos);
    }
    /**
     * Writes the count, then each element as an int; a null element throws NullPointerException on
     * unboxing. For example, the list [7, 9] writes 2, 7, 9 and patches a length of 12.
     */
    public static void writeIntegerList(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull List<Integer> value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        int size = value.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(value.get(i));
        }
        patchSize(out, pos);
    }
    public static void writeLong(@RecentlyNonNull Parcel out, int id, long value) {
        writeHeader(out, id, 8);
        out.writeLong(value);
    }
    public static void writeLongObject(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull Long value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        writeHeader(out, id, 8);
        out.writeLong(value);
    }
    /**
     * The Parcelable writes itself through its own writeToParcel with the given flags, inside a
     * patched length.
     */
    public static void writeParcelable(
            @RecentlyNonNull Parcel out,
            int id,
            @RecentlyNonNull Parcelable value,
            int flags,
            boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        value.writeToParcel(out, flags);
        patchSize(out, pos);
    }
    public static void writeString(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull String value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeString(value);
        patchSize(out, pos);
    }
    public static void writeStringArray(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull String[] value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeStringArray(value);
        patchSize(out, pos);
    }
    public static void writeStringList(
            @RecentlyNonNull Parcel out, int id, @RecentlyNonNull List<String> value, boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        out.writeStringList(value);
        patchSize(out, pos);
    }

    /**
     * Writes the element count, then frames each slot on its own: a null slot becomes a single int
     * 0, and a present one goes through writeParcelableNested.
     */
    public static <T extends Parcelable> void writeParcelableArray(
            @RecentlyNonNull Parcel out,
            int id,
            @RecentlyNonNull T[] value,
            int flags,
            boolean writeWrapper) {

        if (value == null) {
            if (writeWrapper) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int pos = writeSizePlaceholder(out, id);
        int size = value.length;
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = value[i];
            if (item == null) {
                out.writeInt(0);
            } else {
                writeParcelableNested(out, item, flags);
            }
        }
        patchSize(out, pos);
    }


    /**
     * Packs the id into bits 0-15 and the length into bits 16-31; id 3 with length 4 gives
     * 0x00040003. An id above 0xffff would spill into the length bits.
     */
    private static void writeHeader(Parcel out, int id, int length) {
        out.writeInt(id | (length << 16));
    }


    /**
     * The OR sets the length half to 0xffff, then a 0 is written where the real length will go;
     * the returned position is just past that 0, where the payload starts.
     */
    private static int writeSizePlaceholder(Parcel out, int id) {
        out.writeInt(id | 0xffff0000);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void patchSize(Parcel out, int sizePos) {
        int end = out.dataPosition();
        out.setDataPosition(sizePos - 4); // the placeholder int
        // Stores only the payload bytes written after the placeholder; a payload ending 20 bytes
        // past sizePos stores 20. The position is then restored so writing continues at the end.
        out.writeInt(end - sizePos);
        out.setDataPosition(end);
    }

    /**
     * Reserves one int, first written as 1, then overwrites it with the item's byte length, so
     * each element is length-prefixed; an item writing 12 bytes leaves 12 before them.
     */
    private static <T extends Parcelable> void writeParcelableNested(
            Parcel out, T value, int flags) {
        int pos = out.dataPosition();
        out.writeInt(1);
        int valuePos = out.dataPosition();
        value.writeToParcel(out, flags);
        int end = out.dataPosition();
        out.setDataPosition(pos);
        out.writeInt(end - valuePos);
        out.setDataPosition(end);
    }
}
