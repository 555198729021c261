/*
 * A value object: all three fields are final and can be read only through getters. The adapter
 * shows a name taken from originalPath and loads the thumbnail from privatePath.
 */
package unnamed;

/**
 * A private video of the PIN lock's database: its row id, where it came from and where it is kept.
 */
public class PrivateVideo {
    private final long id;
    private final String originalPath;
    private final String privatePath;

    public PrivateVideo(long id, String originalPath, String privatePath) {
        this.id = id;
        this.originalPath = originalPath;
        this.privatePath = privatePath;
    }

    public long getId() {
        return id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPrivatePath() {
        return privatePath;
    }
}
