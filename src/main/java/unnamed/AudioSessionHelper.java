/*
 * Keeps one audio session id in a static field, so the value passed to the static setter is what
 * every instance returns; it is 0 until set.
 */
package unnamed;

import android.content.Context;

/** The audio session the equalizer's effects attach to, as EqualizerFragment's builder was given it. */
public class AudioSessionHelper {
    private static int audioSessionId;

    public AudioSessionHelper(Context context) {
    }

    public static void setAudioSessionId(int id) {
        audioSessionId = id;
    }

    public int getAudioSessionId() {
        return audioSessionId;
    }
}
