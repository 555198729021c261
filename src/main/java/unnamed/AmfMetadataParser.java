/*
 * Decodes a script-data tag body to pull out a duration. parseBody expects a string type byte and
 * the name onMetaData, then an ECMA array, which readEcmaArray fills by pairing each readString
 * key with a value from readAmfValue. readAmfValue switches on a one-byte type and recurses
 * through readObject, readStrictArray and readEcmaArray for nested values. All of these advance
 * the same ParsableByteArray position, so every reader must consume exactly its own bytes. The
 * only state is durationUs, which is set when the array holds a positive duration and read back
 * through getDurationUs.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AmfMetadataParser extends TagParser {

    // stays at this value while the duration is unknown
    private long durationUs = -9223372036854775807L;

    public AmfMetadataParser() {
        super(null);
    }

    private static Boolean parseBoolean(ParsableByteArray reader) {
        return reader.readUnsignedByte() == 1;
    }

    /**
     * The type byte has already been read by the caller, so only the payload is read here; any
     * type not listed yields null and reads nothing more.
     */
    private static Object readAmfValue(ParsableByteArray data, int type) {
        switch (type) {
            case 2:
                return readString(data);

            case 0:
                return readNumber(data);

            case 3:
                return readObject(data);

            case 1:
                return parseBoolean(data);

            case 10:
                return readStrictArray(data);

            case 8:
                return readEcmaArray(data);

            case 11:
                return readDate(data);

            default:
                return null;
        }
    }

    /**
     * The number is read as milliseconds and the long cast truncates it toward zero; the two bytes
     * after it are skipped and not used.
     */
    private static Date readDate(ParsableByteArray data) {
        Date date = new Date((long) readNumber(data).doubleValue());
        data.skipBytes(2);
        return date;
    }

    private static Double readNumber(ParsableByteArray data) {
        // Eight bytes read as a long are reinterpreted bit for bit as an IEEE 754 double.
        return Double.longBitsToDouble(data.readLong());
    }

    private static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
        // The entry count comes first; each entry is then a key followed by a typed value, which
        // may itself be nested.
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> ecmaArray = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = readString(data);
            Object value = readAmfValue(data, (int) readType(data));
            ecmaArray.put(key, value);
        }
        return ecmaArray;
    }

    private static HashMap<String, Object> readObject(ParsableByteArray data) {
        HashMap<String, Object> object = new HashMap<>();
        while (true) {
            // The key is read before the type byte, so the end of an object arrives as a key
            // followed by type 9, and that last key is dropped.
            String key = readString(data);
            int type = readType(data);
            // type 9 marks the end of the object
            if (type == 9) {
                break;
            }
            object.put(key, readAmfValue(data, type));
        }
        return object;
    }

    private static ArrayList<Object> readStrictArray(ParsableByteArray data) {
        int count = data.readUnsignedIntToInt();
        ArrayList<Object> array = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            array.add(readAmfValue(data, (int) readType(data)));
        }
        return array;
    }

    private static String readString(ParsableByteArray data) {
        // A two-byte length comes first; the position is saved before skipping so the bytes can be
        // decoded in place with the platform default charset.
        int size = data.readUnsignedShort();
        int offset = data.getPosition();
        data.skipBytes(size);
        return new String(data.getData(), offset, size);
    }

    private static int readType(ParsableByteArray data) {
        return data.readUnsignedByte();
    }

    @Override
    protected void parseBody(ParsableByteArray data, long timeUs) throws ParserException {
        // A first value that is not a string throws; a name other than onMetaData, or a second
        // value that is not an ECMA array, returns without any change.
        if (readType(data) != 2) {
            throw new ParserException();
        }
        String name = readString(data);
        if (!"onMetaData".equals(name)) {
            // We're only interested in metadata tags.
            return;
        }
        if (readType(data) != 8) {
            // We're not interested in the tag.
            return;
        }
        Map<String, Object> metadata = readEcmaArray(data);
        if (metadata.containsKey("duration")) {
            // Seconds become microseconds, so a duration of 12.5 sets durationUs to 12,500,000;
            // zero or negative values leave the previous value in place.
            double durationSeconds = (double) metadata.get("duration");
            if (durationSeconds > 0.0) {
                durationUs = (long) (durationSeconds * 1E06);
            }
        }
    }

    @Override
    protected boolean canParse(ParsableByteArray data) {
        // Every tag is accepted here, and parseBody decides what to keep.
        return true;
    }

    public long getDurationUs() {
        return durationUs;
    }

}
