/*
 * Pairs a hidden video's original full path with its file name, and derives the folder to restore
 * it to from that path.
 */
package unnamed;

import java.io.File;

/**
 * One hidden video as kept in HideStore's JSON: the path it was hidden from and its file name.
 */
public class HiddenVideo {
    private String path;
    private String name;

    public HiddenVideo(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The folder the video was hidden from, where unhiding puts it back. */
    public String getFolder() {
        // For example, a path of /a/b/clip.mp4 gives /a/b. A path with no separator gives null, as
        // File.getParent does.
        return new File(path).getParent();
    }
}
