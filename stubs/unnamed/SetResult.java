// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.Set;

/** A set of ping senders, each with its executor; resume sends each one's pings on it. */
public class SetResult {
    private final Set<ScopedValue<BatchSender>> senders;

    public SetResult(Set<ScopedValue<BatchSender>> senders) {
        this.senders = senders;
    }

    public void resume() {
        for (ScopedValue<BatchSender> sender : senders) {
            sender.executor.execute(sender.value::flush);
        }
    }
}
