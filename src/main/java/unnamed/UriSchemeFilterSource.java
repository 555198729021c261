/*
 * Ignores open calls for URIs whose scheme is oda and passes every other URI to the base open.
 */
package unnamed;

import android.net.Uri;

public final class UriSchemeFilterSource extends BaseDataSource {

    public UriSchemeFilterSource(SourceConfig sourceConfig, String sourceId) {

        super(sourceId);
    }

    @Override
    public final void open(String uri) {

        if ("oda".equals(Uri.parse(uri).getScheme())) {

            return;
        }

        super.open(uri);
    }
}
