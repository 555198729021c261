package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal (a data source opened by URI), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public class BaseDataSource {
    private final String sourceId;
    private String openedUri;

    public BaseDataSource(String sourceId) {
        this.sourceId = sourceId;
    }

    public void open(String uri) {
        this.openedUri = uri;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final String getOpenedUri() {
        return openedUri;
    }
}
