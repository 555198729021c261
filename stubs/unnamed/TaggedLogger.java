// Stand-in for a Play Core app-update internal (no public form): a logger under one tag.
package unnamed;

import android.util.Log;

/** Logs under one tag. */
final class TaggedLogger {
    private final String tag;

    TaggedLogger(String tag) {
        this.tag = tag;
    }

    void info(String message) {
        Log.i(tag, message);
    }
}
