/*
 * Creates HLS playlist parsers that keep only the streams selected by a list of StreamKeys. Both
 * factory methods wrap a fresh HlsPlaylistParser in a FilteringManifestParser that uses the same
 * key list. The second method also gives the parser the master playlist and the previous media
 * playlist. The no-argument constructor uses an empty list, which leaves parsed playlists
 * unfiltered.
 */
package unnamed;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.Collections;
import java.util.List;

public final class SourceFactory implements HlsPlaylistParserFactory {

    /**
     * Held by reference and shared by every parser this factory creates.
     */
    private final List<StreamKey> filters;

    public SourceFactory() {
        this(Collections.<StreamKey>emptyList());
    }

    public SourceFactory(List<StreamKey> filters) {
        this.filters = filters;
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new FilteringManifestParser<>(new HlsPlaylistParser(), filters);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return new FilteringManifestParser<>(new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist), filters);
    }
}
