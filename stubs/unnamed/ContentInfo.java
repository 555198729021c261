// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Content ad settings; appInfo is null until the content names an app. */
public class ContentInfo {
    public final ContentOptions options;
    public AppInfo appInfo;

    public ContentInfo(ContentOptions options) {
        this.options = options;
    }
}
