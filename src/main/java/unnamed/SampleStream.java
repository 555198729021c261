package unnamed;

import java.io.IOException;

/**
 * Interface only; every behaviour, including the int results of readData and skipData, is set by
 * implementations.
 */
public interface SampleStream {
    
    boolean isReady();
    
    void maybeThrowError() throws IOException;
    
    int readData(MediaBuffer mediaBuffer, FormatHolder formatHolder, boolean formatRequired);
    
    int skipData(long positionUs);
}
