/*
 * Initialises the Audience Network ads SDK with the given context as soon as an instance is
 * constructed; the object keeps no state.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/** Starts the Audience Network SDK when AppClass.onCreate runs. */
public class AppInitializer {
    public AppInitializer(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
