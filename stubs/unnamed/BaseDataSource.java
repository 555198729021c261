package unnamed;

/*
 * Stand-in for a Google Mobile Ads SDK internal (a data source opened by URI), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
public class BaseDataSource {
    public BaseDataSource(String sourceId) {
    }

    public void open(String uri) {
    }
}
