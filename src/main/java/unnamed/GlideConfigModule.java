/*
 * Deprecated contract for setting Glide builder options and registering components into a Glide
 * registry, each given a Context.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface GlideConfigModule {
    void applyOptions(Context context, com.bumptech.glide.GlideBuilder options);

    void registerComponents(Context context, com.bumptech.glide.Glide instance, com.bumptech.glide.Registry components);
}
