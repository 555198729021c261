package unnamed;

import java.util.ArrayList;

/**
 * The private videos last loaded from DatabaseHelper.
 */
public class PrivateVideos {
    public static ArrayList<VideoItem2> videos = new ArrayList<>();
}
