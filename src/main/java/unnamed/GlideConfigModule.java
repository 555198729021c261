package unnamed;

import android.content.Context;

/**
 * Hooks that adjust options and register components for a context.
 */
@Deprecated
public interface GlideConfigModule {
    void applyOptions(Context context, com.bumptech.glide.c options);

    void registerComponents(Context context, com.bumptech.glide.b instance, com.bumptech.glide.h components);
}
