package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Gets and stores files by Key, filling them through an EntryWriter.
 */
public interface FileCache {

    File getFile(Key key);

    void putFile(Key key, EntryWriter writeInfo);

    interface Builder {
        FileCache build();
    }

    interface EntryWriter {
        boolean accept(File file);
    }
}
