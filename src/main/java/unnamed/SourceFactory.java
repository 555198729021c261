package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Builds playlist parsers that all wrap the same stream-key filter list.
 */
public final class SourceFactory implements PlaylistParserFactory {

    private final List<StreamKeyInfo> filters;

    public SourceFactory() {
        // The no-argument form uses an empty filter list.
        this(Collections.<StreamKeyInfo>emptyList());
    }

    public SourceFactory(List<StreamKeyInfo> filters) {
        this.filters = filters;
    }

    @Override
    public ParsingTask.ResponseParser<PlaylistData> createParser() {
        return new FilteringResponseParser<>(new PlaylistDataParser(), filters);
    }

    @Override
    public ParsingTask.ResponseParser<PlaylistData> createParser(MasterPlaylistInfo drmSessionManager) {
        return new FilteringResponseParser<>(new PlaylistDataParser(drmSessionManager), filters);
    }
}
