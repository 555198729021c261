/*
 * Interface for reading samples: readiness, error reporting, reading into a decoder buffer with
 * format, and skipping to a position.
 */
package unnamed;

import java.io.IOException;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public interface SampleStream {
    
    boolean isReady();
    
    void maybeThrowError() throws IOException;
    
    int readData(DecoderInputBuffer mediaBuffer, FormatHolder formatHolder, boolean formatRequired);
    
    int skipData(long positionUs);
}
