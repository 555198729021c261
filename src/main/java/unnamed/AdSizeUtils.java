package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public final class AdSizeUtils {
    public static w12 buildAdSizes(Context context, List<com.google.android.gms.internal.ads.ir0> list) {
        ArrayList sizes = new ArrayList();
        for (com.google.android.gms.internal.ads.ir0 size : list) {
            // Entries with c set map to AdSize.FLUID.
            if (size.c) {
                sizes.add(AdSize.FLUID);
            } else {
                sizes.add(new AdSize(size.a, size.b));
            }
        }
        return new w12(context, (AdSize[]) sizes.toArray(new AdSize[sizes.size()]));
    }

    /**
     * Always returns the first element. An empty list throws IndexOutOfBoundsException.
     */
    public static com.google.android.gms.internal.ads.ir0 pickFirstSize(List<com.google.android.gms.internal.ads.ir0> list, com.google.android.gms.internal.ads.ir0 fallback) {
        return list.get(0);
    }

    /**
     * When s is set, returns -3, 0 with the flag true. Otherwise returns o and l with the flag
     * false.
     */
    public static com.google.android.gms.internal.ads.ir0 toAdSizeParcel(w12 parcel) {
        if (parcel.s) {
            return new com.google.android.gms.internal.ads.ir0(-3, 0, true);
        }
        return new com.google.android.gms.internal.ads.ir0(parcel.o, parcel.l, false);
    }
}
