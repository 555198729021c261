// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.Set;

/** A set of ping senders; resume sends each one's pings. */
public class SetResult {
    private final Set<BatchSender> senders;

    public SetResult(Set<BatchSender> senders) {
        this.senders = senders;
    }

    public void resume() {
        for (BatchSender sender : senders) {
            sender.flush();
        }
    }
}
