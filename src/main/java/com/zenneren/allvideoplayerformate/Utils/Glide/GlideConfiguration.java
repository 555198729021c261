/*
 * Configures Glide for the whole app. It registers GlideUrlLoader for loads that turn a GlideUrl
 * into an InputStream. It also sets the default decode format and a size-limited disk cache in the
 * app's internal cache directory.
 */
package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class GlideConfiguration extends AppGlideModule {

    /**
     * append puts this loader after any loaders already registered for GlideUrl to InputStream,
     * rather than ahead of them as prepend would.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Loads of GlideUrl models yielding InputStream go through GlideUrlLoader.Factory.
        registry.append(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Default requests prefer ARGB_8888, full colour with alpha at four bytes per pixel, over
        // lower-memory formats.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));

        // 1024 * 1024 * 250 = 262,144,000 bytes, or 250 MiB, which still fits in an int.
        int diskCacheSizeBytes = 1024 * 1024 * 250;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", diskCacheSizeBytes));
    }
}
