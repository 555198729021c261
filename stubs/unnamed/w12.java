// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;

/** The ad size parcel for the first of the given sizes: o width, l height, s fluid. */
public class w12 {
    public final int o;
    public final int l;
    public final boolean s;

    public w12(Context context, u0[] sizes) {
        u0 first = sizes[0];
        this.s = first == u0.p;
        this.o = first.width;
        this.l = first.height;
    }
}
