/*
 * Callback contract taking an ExoPlayer EventMessage together with an untyped data object.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

public interface EventHandler {
    void handle(EventMessage message, Object data);
}
