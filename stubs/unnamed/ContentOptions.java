// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Options for content ads, made by a Builder. */
public class ContentOptions {
    public static class Builder {
        public ContentOptions build() {
            return new ContentOptions();
        }
    }
}
