// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** The ad size parcel for the first of the given sizes: its width, its height, and whether it is the fluid size. */
public class AdSizeParcel {
    public final int width;
    public final int height;
    public final boolean fluid;

    public AdSizeParcel(Context context, AdSize[] sizes) {
        AdSize first = sizes[0];
        this.fluid = first == AdSize.FLUID;
        this.width = first.getWidth();
        this.height = first.getHeight();
    }
}
