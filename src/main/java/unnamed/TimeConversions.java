/*
 * Converts between milliseconds and microseconds while passing C.TIME_UNSET through unchanged, and
 * holds a buffer-size constant chosen by SDK level.
 */
package unnamed;

import java.util.UUID;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public final class TimeConversions {

    public static final int TARGET_BUFFER_SIZE = Util.SDK_INT < 23 ? 1020 : 6396;
    public static final UUID NIL_UUID = new UUID(0L, 0L);

    static {
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }

    public static long millisToMicros(long timeMs) {
        return timeMs == C.TIME_UNSET ? C.TIME_UNSET : timeMs * 1000;
    }

    public static long microsToMillis(long timeUs) {
        // Integer division truncates toward zero: 1999 µs gives 1 ms, and -1999 gives -1.
        return timeUs == C.TIME_UNSET ? C.TIME_UNSET : timeUs / 1000;
    }
}
