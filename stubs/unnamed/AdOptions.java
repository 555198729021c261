// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

/** Ad options built from the builder's option spec and an optional listener. */
public class AdOptions {
    public final Object spec;
    public final Object listener;

    public AdOptions(Object spec, Object listener) {
        this.spec = spec;
        this.listener = listener;
    }
}
