package unnamed;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

/** Fetches a GlideUrl's stream over HTTP with Glide's default timeout. */
public class y4 extends HttpUrlFetcher {
    public y4(GlideUrl url) {
        super(url, HttpGlideUrlLoader.TIMEOUT.getDefaultValue());
    }
}
