/*
 * Single-method contract for logging an event with a source, a tag, a Bundle payload and a
 * timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String source, String tag, Bundle bundle, long timestamp);
}
