// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.List;

/** Sends a list of ping URLs. */
public interface ListSink {
    void send(List<String> items);
}
