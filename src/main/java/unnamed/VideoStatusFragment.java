/*
 * Reuses the photo status grid, accepting only video file names and marking its items as videos.
 */
package unnamed;

/**
 * Grid of the video statuses in WhatsApp's status folder; a play mark sits on each thumbnail.
 */
public class VideoStatusFragment extends PhotoStatusFragment {
    @Override
    protected boolean accepts(String name) {
        // The match is case-sensitive, so "CLIP.MP4" is not accepted.
        return name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".wmv") || name.endsWith(".3gp");
    }

    @Override
    protected boolean showsVideos() {
        return true;
    }
}
