/*
 * Hands Glide's setup on to the app's GlideConfiguration module: options, component registration
 * and the manifest-parsing choice all come from it unchanged, no library module is left out, and
 * request managers are built by GlideRequestManager's constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zenneren.allvideoplayerformate.Utils.Glide.GlideConfiguration;
import com.zenneren.allvideoplayerformate.Utils.Glide.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start to find the app's AppGlideModule (what Glide's
 * annotation processor writes for a module marked @GlideModule): it hands on to GlideConfiguration
 * and has Glide make GlideRequestManagers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfiguration appGlideModule = new GlideConfiguration();

    /**
     * The Context parameter is what Glide's lookup calls this constructor with; it is not needed
     * here because the wrapped module is created in the field.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference stands in for the factory's build method, so
        // GlideRequestManager's constructor must take the same parameters.
        return GlideRequestManager::new;
    }
}
