// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** The ad size parcel for the first of the given sizes: o width, l height, s fluid. */
public class w12 {
    public final int o;
    public final int l;
    public final boolean s;

    public w12(Context context, AdSize[] sizes) {
        AdSize first = sizes[0];
        this.s = first == AdSize.FLUID;
        this.o = first.getWidth();
        this.l = first.getHeight();
    }
}
