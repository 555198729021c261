package unnamed;

import java.io.File;

/**
 * Gets and stores files by CacheKey, filling them through an EntryWriter.
 */
public interface FileCache {

    File getFile(CacheKey key);

    void putFile(CacheKey key, EntryWriter writeInfo);

    interface Builder {
        FileCache build();
    }

    interface EntryWriter {
        boolean accept(File file);
    }
}
