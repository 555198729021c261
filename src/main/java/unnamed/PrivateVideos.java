/*
 * A single mutable static list shared across the whole process; PrivateVideoAdapter reads it
 * directly.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The private videos last loaded from DatabaseHelper.
 */
public class PrivateVideos {
    public static ArrayList<PrivateVideo> videos = new ArrayList<>();
}
