/*
 * Hands the item list to the sink at most once; every flush after the first is a no-op.
 */
package unnamed;

import java.util.List;

public final class BatchSender {private final List<String> items;
    private final ListSink sink;
    /**
     * This is set only after send returns, so a send that throws leaves the batch unsent.
     */
    private boolean sent;

    public final void flush() {
        if (!this.sent) {
            this.sink.send(this.items);
            this.sent = true;
        }
    }

    public BatchSender(final com.google.android.gms.internal.ads.hr0 obj, final ListSink sink) {
        this.items = obj.p;
        this.sink = sink;
    }
}
