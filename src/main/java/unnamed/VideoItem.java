/*
 * Mutable holder for one hidden file's path, name, size, duration and date, all kept as strings.
 * Nothing here validates or parses them, and each field stays null until its setter is called.
 */
package unnamed;

/**
 * A file of the private folder as the vault's list shows it.
 */
public class VideoItem {
    private String path;
    private String name;
    private String size;
    private String duration;
    private String date;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
