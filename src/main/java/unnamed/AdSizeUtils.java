/*
 * Converts between lists of ir0 size entries and an AdSizeParcel. Each entry becomes one AdSize in
 * the parcel, and a parcel turns back into a single entry whose flag is set only when the parcel
 * is fluid.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public final class AdSizeUtils {
    public static AdSizeParcel buildAdSizes(Context context, List<com.google.android.gms.internal.ads.ir0> list) {
        ArrayList sizes = new ArrayList();
        for (com.google.android.gms.internal.ads.ir0 size : list) {
            // Entries with c set map to AdSize.FLUID.
            if (size.c) {
                sizes.add(AdSize.FLUID);
            } else {
                // A non-fluid entry takes a as the width and b as the height.
                sizes.add(new AdSize(size.a, size.b));
            }
        }
        // The list is copied into an array of exactly its length, so an empty input list gives a
        // parcel built from a zero-length array.
        return new AdSizeParcel(context, (AdSize[]) sizes.toArray(new AdSize[sizes.size()]));
    }

    public static com.google.android.gms.internal.ads.ir0 pickFirstSize(List<com.google.android.gms.internal.ads.ir0> list, com.google.android.gms.internal.ads.ir0 fallback) {
        // Returns the first entry, so the list must not be empty; List.get throws
        // IndexOutOfBoundsException on an empty list.
        return list.get(0);
    }

    /**
     * When fluid is set, returns -3, 0 with the flag true. Otherwise returns width and height with
     * the flag false.
     */
    public static com.google.android.gms.internal.ads.ir0 toSizeSpec(AdSizeParcel parcel) {
        if (parcel.fluid) {
            return new com.google.android.gms.internal.ads.ir0(-3, 0, true);
        }
        return new com.google.android.gms.internal.ads.ir0(parcel.width, parcel.height, false);
    }
}
